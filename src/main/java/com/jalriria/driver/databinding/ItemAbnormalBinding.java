/*
 * Turns the item_abnormal row layout into typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind, which looks up eleven child views by id and stores
 * them, with the root, in a new immutable instance. Callers either inflate a fresh row or call
 * bind on a view tree inflated elsewhere. If any child is missing, binding stops with a
 * NullPointerException that names the resource, so a returned instance always has every field set.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.jalriria.driver.R;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

public final class ItemAbnormalBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, cast to ConstraintLayout. It is private and exposed
   * only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutAddress;

  @NonNull
  public final View line;

  @NonNull
  public final RcTextView tvCount;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPickAddress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnloadAddress;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final RcTextView tvWeight;

  @NonNull
  public final RoundTextView viewEnd;

  @NonNull
  public final RoundTextView viewStart;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ItemAbnormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAddress, @NonNull View line, @NonNull RcTextView tvCount,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPickAddress, @NonNull TextView tvStatus,
      @NonNull TextView tvUnloadAddress, @NonNull RcTextView tvVolume,
      @NonNull RcTextView tvWeight, @NonNull RoundTextView viewEnd,
      @NonNull RoundTextView viewStart) {
    this.rootView = rootView;
    this.layoutAddress = layoutAddress;
    this.line = line;
    this.tvCount = tvCount;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPickAddress = tvPickAddress;
    this.tvStatus = tvStatus;
    this.tvUnloadAddress = tvUnloadAddress;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always refused here. This lets the inflater build
    // layout params for the root from the parent, and attaching happens separately below. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even when the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ItemAbnormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The checks run in field order, so when several views are missing only the first is reported.
    // For example, if both tv_count and tv_status are absent, the message names tv_count.
    missingId: {
      id = R.id.layout_address;
      ConstraintLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RcTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_pick_address;
      TextView tvPickAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickAddress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_unload_address;
      TextView tvUnloadAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUnloadAddress == null) {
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

      id = R.id.view_end;
      RoundTextView viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      RoundTextView viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // The root needs no lookup because rootView is the root itself. The cast throws
      // ClassCastException if that view is not a ConstraintLayout.
      return new ItemAbnormalBinding((ConstraintLayout) rootView, layoutAddress, line, tvCount,
          tvOrderNumber, tvPickAddress, tvStatus, tvUnloadAddress, tvVolume, tvWeight, viewEnd,
          viewStart);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
