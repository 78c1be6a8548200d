/*
 * Binds the item_completed_detail layout, whose root is an RcConstraintLayout, to thirteen typed
 * view fields. Either inflate overload inflates that layout and passes its root to bind. bind
 * looks the views up in a fixed order, stops at the first absent id and throws with that id's
 * name; the private constructor runs only when all thirteen are found. getRoot then returns the
 * root with its RcConstraintLayout type.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.business.widget.rclayout.RcConstraintLayout;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

public final class ItemCompletedDetailBinding implements ViewBinding {
  @NonNull
  private final RcConstraintLayout rootView;

  @NonNull
  public final ImageView imagePath;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final TextView textPath;

  @NonNull
  public final TextView tvAddress;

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
  public final TextView tvTitle;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final RcTextView tvWeight;

  /**
   * Reachable only from bind, after each of the thirteen view arguments was found non-null.
   */
  private ItemCompletedDetailBinding(@NonNull RcConstraintLayout rootView,
      @NonNull ImageView imagePath, @NonNull ImageView ivCompleted, @NonNull TextView textPath,
      @NonNull TextView tvAddress, @NonNull RcTextView tvCount, @NonNull TextView tvDistance,
      @NonNull TextView tvPhone, @NonNull RcTextView tvRemark, @NonNull RcTextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull RcTextView tvVolume,
      @NonNull RcTextView tvWeight) {
    this.rootView = rootView;
    this.imagePath = imagePath;
    this.ivCompleted = ivCompleted;
    this.textPath = textPath;
    this.tvAddress = tvAddress;
    this.tvCount = tvCount;
    this.tvDistance = tvDistance;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public RcConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompletedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with layout params taken from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompletedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below; an attachToParent of true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_completed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree holds these ids, not only one created by inflate.
   */
  @NonNull
  public static ItemCompletedDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported. If both tv_phone and tv_title are absent, the
    // break happens at tv_phone, the seventh lookup, and tv_title, the eleventh, is never checked.
    missingId: {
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

      id = R.id.tv_count;
      // An id that matched a view not assignable to RcTextView would throw ClassCastException at
      // this assignment, not take the break.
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

      // Reached only after all thirteen lookups succeed; this is also where a root of the wrong
      // class fails.
      return new ItemCompletedDetailBinding((RcConstraintLayout) rootView, imagePath, ivCompleted,
          textPath, tvAddress, tvCount, tvDistance, tvPhone, tvRemark, tvStatus, tvTime, tvTitle,
          tvVolume, tvWeight);
    }
    // Names the missing id, e.g. "com.jalriria.driver:id/tv_status", so a layout that lost a view
    // fails with a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller holds an instance with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
