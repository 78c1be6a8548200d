/*
 * Binds the fragment_to_be_pick_up layout, whose root is itself the SmartRefreshLayout, and
 * exposes that root and the list inside it. inflate produces the view tree and hands it to bind,
 * which finds the list by ID and builds the holder with final fields.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalriria.driver.R;

public final class FragmentToBePickUpBinding implements ViewBinding {

  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLayout;

  private FragmentToBePickUpBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvLayout = rvLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToBePickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToBePickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_to_be_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToBePickUpBinding bind(@NonNull View rootView) {
    // The root doubles as refreshLayout, so rootView and refreshLayout end up as one object. This
    // cast runs before any lookup, so a root of another type fails with ClassCastException rather
    // than with the missing-ID error.
    SmartRefreshLayout refreshLayout1 = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_layout;
      RecyclerView rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      return new FragmentToBePickUpBinding((SmartRefreshLayout) rootView, refreshLayout1, rvLayout);
    }
    // Only rv_layout is looked up, so this path always names that ID; getResourceName gives the
    // full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
