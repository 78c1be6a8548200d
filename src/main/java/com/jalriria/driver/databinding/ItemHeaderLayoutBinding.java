/*
 * Binds the item_header_layout tree, exposing an image and a text view found under a
 * ConstraintLayout root. inflate creates the views and calls bind, which looks up the two IDs in
 * order. bind builds the holder only if both exist and otherwise throws with the absent ID's
 * resource name.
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

import com.jalriria.driver.R;

public final class ItemHeaderLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvAddress;

  private ItemHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBg, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater cannot build layout params, so the layout_ attributes on
    // the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; getRoot later returns this same object.
      return new ItemHeaderLayoutBinding((ConstraintLayout) rootView, ivTopBg, tvAddress);
    }
    // id is either iv_top_bg or tv_address here, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
