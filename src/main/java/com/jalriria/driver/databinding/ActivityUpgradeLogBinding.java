/*
 * Gives typed access to the views of the activity_upgrade_log layout: the ConstraintLayout root,
 * the included title as a BaseLayoutTitleBinding, a SmartRefreshLayout and a RecyclerView. inflate
 * inflates the layout detached and then calls bind. bind finds each child by id in a fixed order
 * and builds the object through the private constructor only once all three are present.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;

public final class ActivityUpgradeLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  /**
   * The refresh layout and the RecyclerView are each found by searching from the root, not from
   * one another, so each needs its own id in the layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLayout;

  private ActivityUpgradeLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvLayout) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.refreshLayout = refreshLayout;
    this.rvLayout = rvLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upgrade_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeLogBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      View layout_title;
      id = R.id.layout_title;
      layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // Only the title's presence is checked here; what goes into the nested binding is decided by
      // BaseLayoutTitleBinding.bind.
      BaseLayoutTitleBinding binding_layout_title = BaseLayoutTitleBinding.bind(layout_title);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RecyclerView rvLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast is the last step that
      // can still throw.
      return new ActivityUpgradeLogBinding((ConstraintLayout) rootView, binding_layout_title,
          refreshLayout, rvLayout);
    }
    // id names the first missing view in the order layout_title, refresh_layout, rv_layout. For
    // example, a missing refresh_layout is reported even when rv_layout is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
