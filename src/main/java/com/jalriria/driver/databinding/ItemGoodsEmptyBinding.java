/*
 * Binds the item_goods_empty layout, an image and two text views inside a LinearLayout root, and
 * exposes them as fields. inflate builds the tree and hands it to bind. bind finds the image and
 * both text views by ID, reuses the root as layoutStatus, and throws naming the first absent ID.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ItemGoodsEmptyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorTip;

  /**
   * Same object as the private root, not a separate child, so anything set through either field
   * shows on the same view.
   */
  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TextView tvRefreshMsg;

  @NonNull
  public final TextView tvShowMsg;

  private ItemGoodsEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorTip,
      @NonNull LinearLayout layoutStatus, @NonNull TextView tvRefreshMsg,
      @NonNull TextView tvShowMsg) {
    this.rootView = rootView;
    this.ivErrorTip = ivErrorTip;
    this.layoutStatus = layoutStatus;
    this.tvRefreshMsg = tvRefreshMsg;
    this.tvShowMsg = tvShowMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_error_tip;
      ImageView ivErrorTip = rootView.findViewById(id);
      if (ivErrorTip == null) {
        break missingId;
      }

      // There is no lookup for layoutStatus because the root itself serves. This cast therefore
      // cannot fail with a missing ID, only with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layoutStatus = (LinearLayout) rootView;

      id = R.id.tv_refresh_msg;
      TextView tvRefreshMsg = rootView.findViewById(id);
      if (tvRefreshMsg == null) {
        break missingId;
      }

      id = R.id.tv_show_msg;
      TextView tvShowMsg = rootView.findViewById(id);
      if (tvShowMsg == null) {
        break missingId;
      }

      return new ItemGoodsEmptyBinding((LinearLayout) rootView, ivErrorTip, layoutStatus,
          tvRefreshMsg, tvShowMsg);
    }
    // Reached only by a break, with id set to whichever of iv_error_tip, tv_refresh_msg or
    // tv_show_msg was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
