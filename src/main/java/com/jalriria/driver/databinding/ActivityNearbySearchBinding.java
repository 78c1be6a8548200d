/*
 * Binds the activity_nearby_search layout to typed view fields. inflate builds the view tree,
 * optionally adds it to the parent and hands the root to bind, which looks up each required child
 * by ID in a fixed order and builds the holder from them. The first absent child stops the lookup
 * and is reported by its resource name in a NullPointerException, so a caller gets either every
 * view or an exception. getRoot returns the outer ConstraintLayout for use as the screen's
 * content.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalriria.driver.R;

/**
 * Typed handles to the views of activity_nearby_search. Every field is non-null once bind
 * returns, because any absent child makes bind throw instead.
 */
public final class ActivityNearbySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDrawerList;

  @NonNull
  public final TextView tvSearch;

  private ActivityNearbySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etKey,
      @NonNull ImageView ivBack, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDrawerList, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvDrawerList = rvDrawerList;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is manual, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_nearby_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that was not found; only reaching the end of the block returns a binding.
    missingId: {
      // Lookups run in alphabetical order of ID name, so if several children are absent the
      // exception names the first of them in that order, for example et_key before tv_search.
      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_drawer_list;
      RecyclerView rvDrawerList = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawerList == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, after all children were found.
      return new ActivityNearbySearchBinding((ConstraintLayout) rootView, etKey, ivBack,
          refreshLayout, rvDrawerList, tvSearch);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
