/*
 * Gives typed access to the views of the activity_splash layout: its root ConstraintLayout, which
 * is also exposed as clLayout, the LinearLayout layoutTip, and the TextViews textSubTip and
 * textTip. Both inflate methods end in bind, the only caller of the private constructor.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView: it is the root itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView textSubTip;

  @NonNull
  public final TextView textTip;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull LinearLayout layoutTip,
      @NonNull TextView textSubTip, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.layoutTip = layoutTip;
    this.textSubTip = textSubTip;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because attach is passed as false. Attaching
    // is a separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException and no child is searched.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.text_sub_tip;
      TextView textSubTip = ViewBindings.findChildViewById(rootView, id);
      if (textSubTip == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, clLayout, layoutTip, textSubTip,
          textTip);
    }
    // If layout_tip is found but text_sub_tip is not, id is R.id.text_sub_tip at the break and
    // text_tip is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
