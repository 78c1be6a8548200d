/*
 * Binds the views of the order-search layout to typed final fields: two ConstraintLayouts, a
 * search EditText, three ImageViews, a SmartRefreshLayout and a RecyclerView. inflate builds the
 * view tree, bind checks all eight children by id in declaration order, and the private
 * constructor keeps them. Once bind has returned, callers reach every view through this object.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalriria.driver.R;

public final class ActivityOrderSearchBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot. It is not looked up by id but cast directly
     * from the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final ConstraintLayout clSearchContent;

    @NonNull
    public final EditText etSearchBar;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSearchBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvLayout;

    /**
     * Only bind calls this, after each of the eight lookups returned non-null, so none of the
     * fields is ever null.
     */
    private ActivityOrderSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clSearchContent,
            @NonNull EditText etSearchBar, @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
            @NonNull ImageView ivSearchBar, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvLayout) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.clSearchContent = clSearchContent;
        this.etSearchBar = etSearchBar;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.ivSearchBar = ivSearchBar;
        this.refreshLayout = refreshLayout;
        this.rvLayout = rvLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the explicit addView does it instead, before bind,
        // so a bind failure still leaves the root in parent. A null parent with attachToParent
        // true throws on addView.
        View root = inflater.inflate(R.layout.activity_order_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Eight lookups run in declaration order, each storing its id first, and the first null
        // breaks out. For example, if iv_search and rv_layout are both absent, iv_search is
        // reported and the three later lookups never run.
        missingId: {
            id = R.id.cl_search;
            ConstraintLayout clSearch = rootView.findViewById(id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.cl_search_content;
            ConstraintLayout clSearchContent = rootView.findViewById(id);
            if (clSearchContent == null) {
                break missingId;
            }

            id = R.id.et_search_bar;
            EditText etSearchBar = rootView.findViewById(id);
            if (etSearchBar == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_bar;
            ImageView ivSearchBar = rootView.findViewById(id);
            if (ivSearchBar == null) {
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

            return new ActivityOrderSearchBinding((ConstraintLayout) rootView, clSearch, clSearchContent,
                    etSearchBar, ivClear, ivSearch, ivSearchBar, refreshLayout, rvLayout);
        }
        // getResourceName resolves the stored id to its full resource name, so the message names
        // the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
