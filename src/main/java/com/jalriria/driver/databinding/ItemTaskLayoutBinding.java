/*
 * Wraps one inflated task-item layout in an object whose public final fields hold its twelve child
 * views, so callers reach them without repeated lookups. Instances come only from bind, which both
 * inflate overloads call after inflating; bind searches the root for each required id in a fixed
 * order and fails on the first one absent. The root must be a ConstraintLayout, since bind casts
 * it before calling the private constructor. Once built, the binding holds no other state and
 * never queries the view tree again.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ItemTaskLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, which keeps its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsCount;

  @NonNull
  public final ImageView ivRoute;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvOdd;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so every instance has passed bind's null checks and each field is known to be
   * non-null.
   */
  private ItemTaskLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsCount, @NonNull ImageView ivRoute, @NonNull View line,
      @NonNull LinearLayout llContainer, @NonNull TextView tvAddress, @NonNull TextView tvCall,
      @NonNull TextView tvCommit, @NonNull TextView tvDistanceUnit, @NonNull TextView tvOdd,
      @NonNull TextView tvRemark, @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.hsCount = hsCount;
    this.ivRoute = ivRoute;
    this.line = line;
    this.llContainer = llContainer;
    this.tvAddress = tvAddress;
    this.tvCall = tvCall;
    this.tvCommit = tvCommit;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvOdd = tvOdd;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the addView below. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing id, which
    // skips the constructor call. A full pass returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.hs_count;
      HorizontalScrollView hsCount = rootView.findViewById(id);
      if (hsCount == null) {
        break missingId;
      }

      id = R.id.iv_route;
      ImageView ivRoute = rootView.findViewById(id);
      if (ivRoute == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = rootView.findViewById(id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_odd;
      TextView tvOdd = rootView.findViewById(id);
      if (tvOdd == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even when
      // every child id was found.
      return new ItemTaskLayoutBinding((ConstraintLayout) rootView, hsCount, ivRoute, line,
          llContainer, tvAddress, tvCall, tvCommit, tvDistanceUnit, tvOdd, tvRemark, tvStatus,
          tvType);
    }
    // Example: if tv_address and every earlier id resolve but tv_call does not, id is R.id.tv_call
    // here, and the message ends with that id's full resource name in package:type/entry form,
    // ending in id/tv_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
