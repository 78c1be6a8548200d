/*
 * Binds the item_dialog_choose_waybill layout to eleven typed view fields under a ConstraintLayout
 * root. The inflate overloads inflate that layout and hand its root to bind. bind looks up each
 * child in declaration order and breaks out at the first one missing, throwing a
 * NullPointerException that names it. Otherwise it calls the private constructor, so every field
 * of a returned instance is non-null.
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
import com.jalriria.driver.business.widget.rclayout.RcConstraintLayout;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

public final class ItemDialogChooseWaybillBinding implements ViewBinding {
  /**
   * Its type is the plain ConstraintLayout that bind casts the root to, while clLogisticsInfo
   * below is a nested RcConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RcConstraintLayout clLogisticsInfo;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RcTextView textDischarge;

  @NonNull
  public final RcTextView textPick;

  @NonNull
  public final RcTextView tvCount;

  @NonNull
  public final TextView tvPickAddress;

  @NonNull
  public final TextView tvUnloadAddress;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final TextView tvWaybillNumber;

  @NonNull
  public final RcTextView tvWeight;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; only bind calls it, once all eleven views have been found.
   */
  private ItemDialogChooseWaybillBinding(@NonNull ConstraintLayout rootView,
      @NonNull RcConstraintLayout clLogisticsInfo, @NonNull ImageView ivSelected,
      @NonNull RcTextView textDischarge, @NonNull RcTextView textPick, @NonNull RcTextView tvCount,
      @NonNull TextView tvPickAddress, @NonNull TextView tvUnloadAddress,
      @NonNull RcTextView tvVolume, @NonNull TextView tvWaybillNumber,
      @NonNull RcTextView tvWeight, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clLogisticsInfo = clLogisticsInfo;
    this.ivSelected = ivSelected;
    this.textDischarge = textDischarge;
    this.textPick = textPick;
    this.tvCount = tvCount;
    this.tvPickAddress = tvPickAddress;
    this.tvUnloadAddress = tvUnloadAddress;
    this.tvVolume = tvVolume;
    this.tvWaybillNumber = tvWaybillNumber;
    this.tvWeight = tvWeight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // If inflate attached this root to a parent, it already has one and cannot be added elsewhere.
    return rootView;
  }

  @NonNull
  public static ItemDialogChooseWaybillBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChooseWaybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_choose_waybill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root containing these ids, whether or not inflate created it.
   */
  @NonNull
  public static ItemDialogChooseWaybillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the failed lookup. Example: if iv_selected is absent, the break
    // comes after one successful lookup, the message names iv_selected, and none of the nine later
    // ids is checked.
    missingId: {
      id = R.id.cl_logistics_info;
      RcConstraintLayout clLogisticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.text_discharge;
      RcTextView textDischarge = ViewBindings.findChildViewById(rootView, id);
      if (textDischarge == null) {
        break missingId;
      }

      id = R.id.text_pick;
      RcTextView textPick = ViewBindings.findChildViewById(rootView, id);
      if (textPick == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RcTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_pick_address;
      TextView tvPickAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickAddress == null) {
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

      id = R.id.tv_waybill_number;
      TextView tvWaybillNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWaybillNumber == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      RcTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a ConstraintLayout fails
      // at this cast with ClassCastException.
      return new ItemDialogChooseWaybillBinding((ConstraintLayout) rootView, clLogisticsInfo,
          ivSelected, textDischarge, textPick, tvCount, tvPickAddress, tvUnloadAddress, tvVolume,
          tvWaybillNumber, tvWeight, viewLine);
    }
    // Reports the first missing view by full name, e.g. "com.jalriria.driver:id/view_line".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get an instance with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
