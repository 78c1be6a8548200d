/*
 * Binds the item_bills_header layout, giving direct handles to its income and outcome text views
 * inside a ConstraintLayout root. The no-parent inflate overload forwards to the three-argument
 * one, which inflates and then calls bind. bind checks each ID in turn and builds the holder only
 * when both are found.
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

import com.jalriria.driver.R;

public final class ItemBillsHeaderBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBillsIncome;

  @NonNull
  public final TextView tvBillsOutcome;

  private ItemBillsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBillsIncome, @NonNull TextView tvBillsOutcome) {
    this.rootView = rootView;
    this.tvBillsIncome = tvBillsIncome;
    this.tvBillsOutcome = tvBillsOutcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bills_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_bills_income is missing, the second lookup never runs, and id still holds this value
      // when the exception message is built.
      id = R.id.tv_bills_income;
      TextView tvBillsIncome = rootView.findViewById(id);
      if (tvBillsIncome == null) {
        break missingId;
      }

      id = R.id.tv_bills_outcome;
      TextView tvBillsOutcome = rootView.findViewById(id);
      if (tvBillsOutcome == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's root is a ConstraintLayout; a root of another type
      // throws ClassCastException here, after both lookups have passed.
      return new ItemBillsHeaderBinding((ConstraintLayout) rootView, tvBillsIncome,
          tvBillsOutcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
