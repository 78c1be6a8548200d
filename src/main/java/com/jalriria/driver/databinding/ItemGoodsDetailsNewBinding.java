/*
 * Wraps a view inflated from the item_goods_details_new layout and holds typed references to its
 * child views, so callers don't repeat id lookups. Callers either call inflate, which inflates the
 * layout and passes the result to bind, or call bind directly on a view already inflated from that
 * layout. bind checks that each of the sixteen required child ids is present and throws if one is
 * not, so a constructed instance holds non-null references for the root and every public field.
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
import com.jalriria.driver.business.widget.rclayout.RcLinearLayout;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

public final class ItemGoodsDetailsNewBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RcLinearLayout clButton;

  @NonNull
  public final ImageView imagePath;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final TextView textPath;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final RcTextView tvCount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final RcTextView tvRemark;

  @NonNull
  public final RcTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final RcTextView tvWeight;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null before calling it.
   */
  private ItemGoodsDetailsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RcLinearLayout clButton, @NonNull ImageView imagePath, @NonNull ImageView ivCompleted,
      @NonNull TextView textPath, @NonNull TextView tvAddress, @NonNull TextView tvButton,
      @NonNull RcTextView tvCount, @NonNull TextView tvDistance, @NonNull TextView tvPhone,
      @NonNull RcTextView tvRemark, @NonNull RcTextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTimer, @NonNull TextView tvTitle, @NonNull RcTextView tvVolume,
      @NonNull RcTextView tvWeight) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.imagePath = imagePath;
    this.ivCompleted = ivCompleted;
    this.textPath = textPath;
    this.tvAddress = tvAddress;
    this.tvButton = tvButton;
    this.tvCount = tvCount;
    this.tvDistance = tvDistance;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout attributes are not resolved against any container;
   * use the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemGoodsDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only to build the root's layout
    // params; attaching, when asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.item_goods_details_new, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsDetailsNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding that
    // lookup's value; the return inside runs only when all sixteen lookups succeed. Lookups run in
    // a fixed order, so only the first missing view is reported: if tv_phone and tv_title are both
    // absent, the message names tv_phone.
    missingId: {
      id = R.id.cl_button;
      RcLinearLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.image_path;
      ImageView imagePath = ViewBindings.findChildViewById(rootView, id);
      if (imagePath == null) {
        break missingId;
      }

      id = R.id.iv_completed;
      ImageView ivCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.text_path;
      TextView textPath = ViewBindings.findChildViewById(rootView, id);
      if (textPath == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RcTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      RcTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      RcTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      RcTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      RcTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a view of any other type
      // passed to bind throws ClassCastException here, after all lookups have passed.
      return new ItemGoodsDetailsNewBinding((ConstraintLayout) rootView, clButton, imagePath,
          ivCompleted, textPath, tvAddress, tvButton, tvCount, tvDistance, tvPhone, tvRemark,
          tvStatus, tvTime, tvTimer, tvTitle, tvVolume, tvWeight);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
