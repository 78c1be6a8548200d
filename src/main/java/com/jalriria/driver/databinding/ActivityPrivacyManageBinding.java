/*
 * Gives typed access to the views of the activity_privacy_manage layout: the ConstraintLayout
 * root, the included title as a BaseLayoutTitleBinding, and the TextViews tvAgreement and
 * tvPrivacy. Both inflate methods end in bind, the only caller of the private constructor, so an
 * instance exists only once all its children have been found.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;

public final class ActivityPrivacyManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  private ActivityPrivacyManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull TextView tvAgreement,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout width and height attributes are not turned into layout
    // params, and the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the new root rather than the parent, and the
    // parent only supplies layout params. When attachToParent is true the root is added by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_privacy_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyManageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      View layout_title;
      id = R.id.layout_title;
      layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      BaseLayoutTitleBinding binding_layout_title = BaseLayoutTitleBinding.bind(layout_title);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      return new ActivityPrivacyManageBinding((ConstraintLayout) rootView, binding_layout_title,
          tvAgreement, tvPrivacy);
    }
    // Each step sets id just before its lookup, so id still names the one that failed. If
    // tv_agreement is missing, tv_privacy is never searched and only tv_agreement is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
