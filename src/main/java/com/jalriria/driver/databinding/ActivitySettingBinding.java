/*
 * Gives typed access to the views of the activity_setting layout: the ConstraintLayout root, the
 * included title as a BaseLayoutTitleBinding, and seven TextViews. Callers either inflate the
 * layout through an inflate method or pass an inflated view straight to bind. Both routes build
 * the object only in bind, through the private constructor, after every child has been found. The
 * fields are final and set once, so a binding keeps referring to the view tree it was built from.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvAccountSecure;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvPushState;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradeLog;

  @NonNull
  public final TextView tvUpgradeVersion;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull TextView tvAccountSecure,
      @NonNull TextView tvPrivacy, @NonNull TextView tvPush, @NonNull TextView tvPushState,
      @NonNull TextView tvUpgrade, @NonNull TextView tvUpgradeLog,
      @NonNull TextView tvUpgradeVersion) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvAccountSecure = tvAccountSecure;
    this.tvPrivacy = tvPrivacy;
    this.tvPush = tvPush;
    this.tvPushState = tvPushState;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeLog = tvUpgradeLog;
    this.tvUpgradeVersion = tvUpgradeVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself. Attaching, when asked for, is done
    // by hand on the next lines and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      View layout_title;
      id = R.id.layout_title;
      layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // The title is found as a plain View and handed to BaseLayoutTitleBinding.bind. The nested
      // binding it returns is what layoutTitle will hold.
      BaseLayoutTitleBinding binding_layout_title = BaseLayoutTitleBinding.bind(layout_title);

      id = R.id.tv_account_secure;
      TextView tvAccountSecure = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSecure == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tv_push_state;
      TextView tvPushState = ViewBindings.findChildViewById(rootView, id);
      if (tvPushState == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_log;
      TextView tvUpgradeLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeLog == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_version;
      TextView tvUpgradeVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVersion == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter order. All but the title are
      // TextViews, so a swap would still compile and would just point fields at the wrong views.
      return new ActivitySettingBinding((ConstraintLayout) rootView, binding_layout_title,
          tvAccountSecure, tvPrivacy, tvPush, tvPushState, tvUpgrade, tvUpgradeLog,
          tvUpgradeVersion);
    }
    // The message carries the full resource name of the one id that failed, in the form
    // package:id/tv_push_state when tv_push_state is the first one missing. Ids after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
