/*
 * Binds the item_bills layout: a type icon, three text views and a divider, with the root also
 * exposed as layoutBills. inflate builds the tree and passes it to bind. bind resolves each child
 * by id in field order and builds one immutable instance, or throws a NullPointerException naming
 * the first missing id. Because layoutBills is the root, bind does one fewer lookup than there are
 * fields.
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

public final class ItemBillsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ConstraintLayout layoutBills;

  @NonNull
  public final TextView tvBillsDate;

  @NonNull
  public final TextView tvBillsMoney;

  @NonNull
  public final TextView tvBillsType;

  @NonNull
  public final View viewLine;

  private ItemBillsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivType,
      @NonNull ConstraintLayout layoutBills, @NonNull TextView tvBillsDate,
      @NonNull TextView tvBillsMoney, @NonNull TextView tvBillsType, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.layoutBills = layoutBills;
    this.tvBillsDate = tvBillsDate;
    this.tvBillsMoney = tvBillsMoney;
    this.tvBillsType = tvBillsType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks follow field order, so a layout missing both iv_type and view_line is reported as
    // missing iv_type.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // The root itself plays the role of layoutBills, so there is no lookup and no null check.
      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // after iv_type has been found.
      ConstraintLayout layoutBills = (ConstraintLayout) rootView;

      id = R.id.tv_bills_date;
      TextView tvBillsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillsDate == null) {
        break missingId;
      }

      id = R.id.tv_bills_money;
      TextView tvBillsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvBillsMoney == null) {
        break missingId;
      }

      id = R.id.tv_bills_type;
      TextView tvBillsType = ViewBindings.findChildViewById(rootView, id);
      if (tvBillsType == null) {
        break missingId;
      }

      // view_line is found as a plain View, so any view type carrying this id satisfies the
      // binding.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView and layoutBills refer to the same object.
      return new ItemBillsBinding((ConstraintLayout) rootView, ivType, layoutBills, tvBillsDate,
          tvBillsMoney, tvBillsType, viewLine);
    }
    // id is left at the lookup that broke out of the block. Its resource name becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
