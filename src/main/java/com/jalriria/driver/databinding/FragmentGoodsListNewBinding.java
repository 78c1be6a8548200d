/*
 * Binds the fragment_goods_list_new layout, a ConstraintLayout root holding a SmartRefreshLayout
 * and a RecyclerView, into typed fields. inflate builds the tree and passes it to bind. bind
 * resolves refresh_layout and then rv_layout, and throws a NullPointerException naming the first
 * one that is absent. Only a complete lookup reaches the private constructor.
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

public final class FragmentGoodsListNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved by its own id, like the RecyclerView, so bind finds both anywhere below the root
     * regardless of which contains the other.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvLayout;

    private FragmentGoodsListNewBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentGoodsListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGoodsListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the new root, not the parent, is returned; the parent is passed
        // only for layout params, and attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_goods_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGoodsListNewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id so a missing view can be named in the exception.
        int id;
        missingId: {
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

            // The cast assumes the layout's top element is a ConstraintLayout; any other root
            // class fails here with ClassCastException.
            return new FragmentGoodsListNewBinding((ConstraintLayout) rootView, refreshLayout,
                    rvLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
