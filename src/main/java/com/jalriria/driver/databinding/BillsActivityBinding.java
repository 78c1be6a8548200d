/*
 * Binds the bills_activity layout: a BaseTitleView, a SmartRefreshLayout, a RecyclerView and a
 * TextView, each found by id under a ConstraintLayout root. inflate builds the tree and calls
 * bind. bind checks the four ids in order and either constructs the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalriria.driver.R;
import com.jalriria.driver.widget.BaseTitleView;

public final class BillsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitleView layoutTitle;

  /**
   * bind looks up refreshLayout and rvLayout separately from rootView, so it checks only that both
   * ids exist somewhere in the tree, not that the RecyclerView sits inside the refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLayout;

  @NonNull
  public final TextView tvBillsDate;

  private BillsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitleView layoutTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvLayout, @NonNull TextView tvBillsDate) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.refreshLayout = refreshLayout;
    this.rvLayout = rvLayout;
    this.tvBillsDate = tvBillsDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; addView attaches the root afterwards when
   * attachToParent is true.
   */
  @NonNull
  public static BillsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bills_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // If only tv_bills_date is absent, three lookups pass and the break leaves id as
    // R.id.tv_bills_date, which the exception message then names.
    missingId: {
      id = R.id.layout_title;
      BaseTitleView layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RecyclerView rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.tv_bills_date;
      TextView tvBillsDate = rootView.findViewById(id);
      if (tvBillsDate == null) {
        break missingId;
      }

      return new BillsActivityBinding((ConstraintLayout) rootView, layoutTitle, refreshLayout,
          rvLayout, tvBillsDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
