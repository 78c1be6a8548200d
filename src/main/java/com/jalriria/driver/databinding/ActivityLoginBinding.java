package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.jalriria.driver.R;

/**
 * Typed handles to the views of activity_login. Every field is non-null once bind returns,
 * because any absent child makes bind throw instead.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final TextInputLayout codeContainer;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView phoneClearView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPhonePrivacy;

  @NonNull
  public final TextView tvPhoneProtocol;

  @NonNull
  public final TextView verifyCodeView;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPrivacy,
      @NonNull TextInputLayout codeContainer, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull Button loginBtn, @NonNull ImageView phoneClearView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvPhonePrivacy, @NonNull TextView tvPhoneProtocol,
      @NonNull TextView verifyCodeView) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.codeContainer = codeContainer;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.loginBtn = loginBtn;
    this.phoneClearView = phoneClearView;
    this.tabLayout = tabLayout;
    this.tvPhonePrivacy = tvPhonePrivacy;
    this.tvPhoneProtocol = tvPhoneProtocol;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is manual, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cb_privacy;
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.code_container;
      TextInputLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phone_clear_view;
      ImageView phoneClearView = ViewBindings.findChildViewById(rootView, id);
      if (phoneClearView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_phone_privacy;
      TextView tvPhonePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_phone_protocol;
      TextView tvPhoneProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneProtocol == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      TextView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, cbPrivacy, codeContainer, etCode,
          etPhone, loginBtn, phoneClearView, tabLayout, tvPhonePrivacy, tvPhoneProtocol,
          verifyCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
