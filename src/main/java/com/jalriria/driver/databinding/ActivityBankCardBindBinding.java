/*
 * Exposes the views of the activity_bank_card_bind layout as non-null typed fields. The inflate
 * overloads inflate the layout and hand the root to bind. bind searches beneath the root for
 * eleven ids in a fixed order and builds the nested title binding from the included layout. It
 * constructs the object only when every search succeeds, so the constructor never receives null.
 * On the first absent id, bind throws a NullPointerException naming that id's resource.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;

public final class ActivityBankCardBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by its own id rather than through etSmsCodeLayout, so both ids must exist in the
   * layout even if the EditText sits inside that TextInputLayout.
   */
  @NonNull
  public final EditText etSmsCode;

  /**
   * A TextInputLayout held separately from etSmsCode, so code can act on the wrapper itself, for
   * example to show an error or hint on it.
   */
  @NonNull
  public final TextInputLayout etSmsCodeLayout;

  /**
   * Built by BaseLayoutTitleBinding.bind from the view with id layout_title; reach the title's
   * inner views through this object.
   */
  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView textPhoneTip;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneSecurity;

  @NonNull
  public final TextView tvSmsCode;

  @NonNull
  public final TextView tvSmsCodeError;

  @NonNull
  public final TextView tvSubmit;

  private ActivityBankCardBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSmsCode, @NonNull TextInputLayout etSmsCodeLayout,
      @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull View line3,
      @NonNull TextView textPhoneTip, @NonNull TextView textTip, @NonNull TextView tvName,
      @NonNull TextView tvPhoneSecurity, @NonNull TextView tvSmsCode,
      @NonNull TextView tvSmsCodeError, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etSmsCode = etSmsCode;
    this.etSmsCodeLayout = etSmsCodeLayout;
    this.layoutTitle = layoutTitle;
    this.line3 = line3;
    this.textPhoneTip = textPhoneTip;
    this.textTip = textTip;
    this.tvName = tvName;
    this.tvPhoneSecurity = tvPhoneSecurity;
    this.tvSmsCode = tvSmsCode;
    this.tvSmsCodeError = tvSmsCodeError;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachment, if requested, happens once through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bank_card_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a failure here leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the first missing view;
    // for instance, if only tv_sms_code_error were absent, the nine lookups before it succeed and
    // the message names tv_sms_code_error.
    missingId: {
      id = R.id.et_sms_code;
      // The generic type is inferred from this local, so a view with this id but a different class
      // throws ClassCastException rather than the missing-id error.
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_sms_code_layout;
      TextInputLayout etSmsCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCodeLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here and propagate before line3 and the
      // later ids are checked.
      BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.text_phone_tip;
      TextView textPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneTip == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_security;
      TextView tvPhoneSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSecurity == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_sms_code_error;
      TextView tvSmsCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeError == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point; the cast requires a ConstraintLayout
      // root, and the arguments follow the constructor's parameter order.
      return new ActivityBankCardBindBinding((ConstraintLayout) rootView, etSmsCode,
          etSmsCodeLayout, binding_layoutTitle, line3, textPhoneTip, textTip, tvName,
          tvPhoneSecurity, tvSmsCode, tvSmsCodeError, tvSubmit);
    }
    // getResourceName turns the recorded numeric id into a name, so the exception message shows
    // which required view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
