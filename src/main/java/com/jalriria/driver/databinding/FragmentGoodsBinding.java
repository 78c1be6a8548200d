/*
 * Binds the goods layout, whose ConstraintLayout root must contain a SmartRefreshLayout and a
 * RecyclerView, and exposes both as final fields. inflate inflates without attaching, optionally
 * adds the root to the parent, then calls bind. bind looks both views up by ID and throws a
 * NullPointerException naming the first one that is missing.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalriria.driver.R;

public final class FragmentGoodsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvLayout;

    private FragmentGoodsBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvLayout = rvLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, with the parent only supplying
        // layout params. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGoodsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
        // refresh_layout is checked first, so if both IDs are absent the message names
        // refresh_layout only.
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

        // Throws a ClassCastException if the layout root is not a ConstraintLayout, after both
        // lookups succeed.
        return new FragmentGoodsBinding((ConstraintLayout) rootView, refreshLayout, rvLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
