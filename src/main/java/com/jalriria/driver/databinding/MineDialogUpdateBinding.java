/*
 * Binds an update dialog layout rooted at a ConstraintLayout and exposes two ImageViews, a
 * RelativeLayout, a RecyclerView and three TextViews. Callers inflate it through either inflate
 * overload, both of which end in bind, or call bind on a view inflated elsewhere. bind walks the
 * seven ids in field order and stops at the first missing one with a NullPointerException naming
 * it. Otherwise it casts the root and returns a binding whose fields never change.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class MineDialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageUpdateBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutUpdateBg;

  @NonNull
  public final RecyclerView rvLayout;

  @NonNull
  public final TextView textUpdateTip;

  @NonNull
  public final TextView textUpdateTip1;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private MineDialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageUpdateBg, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutUpdateBg, @NonNull RecyclerView rvLayout,
      @NonNull TextView textUpdateTip, @NonNull TextView textUpdateTip1,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.imageUpdateBg = imageUpdateBg;
    this.ivClose = ivClose;
    this.layoutUpdateBg = layoutUpdateBg;
    this.rvLayout = rvLayout;
    this.textUpdateTip = textUpdateTip;
    this.textUpdateTip1 = textUpdateTip1;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false: the root stays detached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. The addView below attaches the root
    // when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.mine_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it holds the first id whose view was
    // not found. For example, a missing layout_update_bg leaves id as R.id.layout_update_bg, with
    // image_update_bg and iv_close already found.
    missingId: {
      id = R.id.image_update_bg;
      ImageView imageUpdateBg = rootView.findViewById(id);
      if (imageUpdateBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_update_bg;
      RelativeLayout layoutUpdateBg = rootView.findViewById(id);
      if (layoutUpdateBg == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RecyclerView rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.text_update_tip;
      TextView textUpdateTip = rootView.findViewById(id);
      if (textUpdateTip == null) {
        break missingId;
      }

      id = R.id.text_update_tip1;
      TextView textUpdateTip1 = rootView.findViewById(id);
      if (textUpdateTip1 == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MineDialogUpdateBinding((ConstraintLayout) rootView, imageUpdateBg, ivClose,
          layoutUpdateBg, rvLayout, textUpdateTip, textUpdateTip1, tvUpdate);
    }
    // The exception message is the fixed prefix followed by the resolved name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
