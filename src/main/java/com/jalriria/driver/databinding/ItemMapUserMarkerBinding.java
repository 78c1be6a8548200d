/*
 * Binds the item_map_user_marker layout, keeping both of its image views and its ConstraintLayout
 * root as final fields. Callers get an instance from inflate, which builds the tree and can attach
 * it to a parent before calling bind, or from bind on an existing tree. bind throws with the
 * missing ID named if either image is absent.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ItemMapUserMarkerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageUserBg;

  @NonNull
  public final ImageView ivUser;

  private ItemMapUserMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageUserBg, @NonNull ImageView ivUser) {
    this.rootView = rootView;
    this.imageUserBg = imageUserBg;
    this.ivUser = ivUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapUserMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapUserMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps its layout params on the root; attachToParent true requires
    // a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_map_user_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapUserMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background image is checked first, so it is the one named when both are missing.
      id = R.id.image_user_bg;
      ImageView imageUserBg = rootView.findViewById(id);
      if (imageUserBg == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      return new ItemMapUserMarkerBinding((ConstraintLayout) rootView, imageUserBg, ivUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
