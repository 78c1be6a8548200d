/*
 * Wraps one inflated order-detail item layout and keeps direct references to its seventeen child
 * views and its ConstraintLayout root, so callers can fill them without repeated lookups. Both
 * inflate overloads lead into bind. bind resolves every child by resource ID in a fixed order and
 * only then calls the private constructor, so a built instance never holds a null view. Each
 * inflate or bind call returns a new binding over the View it was given, and its fields cannot be
 * reassigned afterwards.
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

import com.flyco.roundview.RoundTextView;
import com.jalriria.driver.R;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

public final class ItemOrderFinishedDetailNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvContact;

  /**
   * Typed as RcTextView, not TextView, so the view under R.id.tv_count must be of that class.
   * Otherwise the typed assignment in bind fails with ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final RcTextView tvCount;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final RcTextView tvRemark;

  @NonNull
  public final TextView tvTime;

  /**
   * The same typing rule applies here with RoundTextView for R.id.tv_type.
   */
  @NonNull
  public final RoundTextView tvType;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final RcTextView tvWeight;

  /**
   * Private, so bind is the only way in; bind passes views it has already checked for null, and
   * the constructor just stores them.
   */
  private ItemOrderFinishedDetailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatus, @NonNull View line, @NonNull TextView tvAddr,
      @NonNull TextView tvArea, @NonNull TextView tvContact, @NonNull RcTextView tvCount,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull RcTextView tvRemark, @NonNull TextView tvTime, @NonNull RoundTextView tvType,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue3,
      @NonNull RcTextView tvVolume, @NonNull RcTextView tvWeight) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.line = line;
    this.tvAddr = tvAddr;
    this.tvArea = tvArea;
    this.tvContact = tvContact;
    this.tvCount = tvCount;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the same root instance that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is inflated detached, with no parent to build its layout params
   * from.
   */
  @NonNull
  public static ItemOrderFinishedDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFinishedDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attachment here
    // is always false and is done by addView below. The method therefore returns the layout root,
    // not the parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_order_finished_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFinishedDetailNewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup fails, the break leaves it on that ID, which is
    // the one reported below.
    int id;
    // Each lookup must succeed before the next one runs, and the first null jumps past the return
    // to the error path. For example, if tv_count is absent, ivStatus through tvContact are found,
    // id is left at R.id.tv_count, and the later views are never searched.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RcTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      RcTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      RoundTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value_3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new ItemOrderFinishedDetailNewBinding((ConstraintLayout) rootView, ivStatus, line,
          tvAddr, tvArea, tvContact, tvCount, tvLabel1, tvLabel2, tvLabel3, tvRemark, tvTime,
          tvType, tvValue1, tvValue2, tvValue3, tvVolume, tvWeight);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/entry
    // name, so the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
