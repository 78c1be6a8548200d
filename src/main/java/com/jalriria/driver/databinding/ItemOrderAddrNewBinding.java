/*
 * Gives typed access to the views of R.layout.item_order_addr_new, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and forward it to bind. bind searches
 * iv_status, tv_addr, tv_area, tv_distance and tv_duration in that order and stores them through
 * the private constructor. If any of them is absent, bind throws a NullPointerException naming the
 * first missing id, so a returned binding never holds a null field.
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

/**
 * All fields are final and set once, so a binding always points at the views of the tree it was
 * bound to; a new tree needs a new binding.
 */
public final class ItemOrderAddrNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  private ItemOrderAddrNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tvAddr, @NonNull TextView tvArea, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvAddr = tvAddr;
    this.tvArea = tvArea;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderAddrNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAddrNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout's root; passing parent still lets the
    // root get layout parameters suited to that container.
    View root = inflater.inflate(R.layout.item_order_addr_new, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if iv_status and tv_addr are found but tv_area is not, id is R.id.tv_area at the
   * break, tv_distance and tv_duration are never searched, and the message names tv_area.
   */
  @NonNull
  public static ItemOrderAddrNewBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup, so a root of another type
      // passes the searches and then throws ClassCastException.
      return new ItemOrderAddrNewBinding((ConstraintLayout) rootView, ivStatus, tvAddr, tvArea,
          tvDistance, tvDuration);
    }
    // The int id is resolved to its resource name only when a view is missing, which keeps
    // successful binds free of resource lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
