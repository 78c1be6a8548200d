/*
 * Gives typed access to the views of the activity_user_info layout: the ConstraintLayout root, the
 * ImageView ivAvatar, the included title as a BaseLayoutTitleBinding, and seven TextViews. Either
 * inflate method, or a direct call to bind with an already inflated view, leads to the same
 * lookups. bind is the only caller of the private constructor and returns an instance only when
 * all nine children are found.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textRealName;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvStatus;

  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull TextView textAvatar,
      @NonNull TextView textPhone, @NonNull TextView textRealName, @NonNull TextView tvLogout,
      @NonNull TextView tvPhone, @NonNull TextView tvRealName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutTitle = layoutTitle;
    this.textAvatar = textAvatar;
    this.textPhone = textPhone;
    this.textRealName = textRealName;
    this.tvLogout = tvLogout;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so inflate returns the new root, which bind needs. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Unlike the title-first order of the other bindings here, the avatar is looked up first. It
      // is therefore the one reported when both it and layout_title are missing.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // layoutTitle holds this nested binding, not the raw title View found above.
      BaseLayoutTitleBinding binding_layout_title = BaseLayoutTitleBinding.bind(layout_title);

      id = R.id.text_avatar;
      TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_real_name;
      TextView textRealName = ViewBindings.findChildViewById(rootView, id);
      if (textRealName == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Parameter order is avatar, title, then the TextViews. Since seven of them are TextViews,
      // swapping two would compile and silently cross their fields.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, ivAvatar, binding_layout_title,
          textAvatar, textPhone, textRealName, tvLogout, tvPhone, tvRealName, tvStatus);
    }
    // Each lookup sets id before searching, so id here names the first failure. With tv_phone
    // missing, the message names tv_phone, and tv_real_name and tv_status are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
