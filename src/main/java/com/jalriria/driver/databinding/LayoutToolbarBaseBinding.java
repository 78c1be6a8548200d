/*
 * Binds the base toolbar layout: a RelativeLayout root holding three TextViews, tv_action,
 * tv_back_bar and tv_title_bar. bind uses the root itself as titleView instead of searching for
 * it, so getRoot() and titleView refer to the same object. It then looks up the three text views
 * in order and throws on the first one missing.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;

public final class LayoutToolbarBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same instance as rootView: it is set from the root cast in bind, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBackBar;

  @NonNull
  public final TextView tvTitleBar;

  private LayoutToolbarBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleView, @NonNull TextView tvAction, @NonNull TextView tvBackBar,
      @NonNull TextView tvTitleBar) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvAction = tvAction;
    this.tvBackBar = tvBackBar;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView only when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_toolbar_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as titleView directly, so it needs no ID lookup or null check. A root
      // that is not a RelativeLayout throws ClassCastException here, before any child is searched.
      RelativeLayout titleView = (RelativeLayout) rootView;

      // tv_action is checked first, so if it and tv_title_bar were both missing, the error would
      // name tv_action.
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_back_bar;
      TextView tvBackBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBackBar == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      return new LayoutToolbarBaseBinding((RelativeLayout) rootView, titleView, tvAction, tvBackBar,
          tvTitleBar);
    }
    // id is one of the three text-view IDs here, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
