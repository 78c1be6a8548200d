/*
 * Binds the views of the order-detail layout to typed final fields: a title bar, a
 * SmartRefreshLayout and a RecyclerView. inflate produces the view tree and passes its root to
 * bind. bind finds each view by id and throws on the first one absent, so the private constructor
 * only ever receives views that were found.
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
import com.jalriria.driver.widget.BaseTitleView;

public final class ActivityOrderDetailBinding implements ViewBinding {
    /**
     * The layout's root, cast to ConstraintLayout in bind. The three public fields are views found
     * by id within it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseTitleView clTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvLayout;

    private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseTitleView clTitle, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvLayout) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.refreshLayout = refreshLayout;
        this.rvLayout = rvLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws on addView. The root is added only after
        // inflation, and bind then runs whether or not it was added.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The lookup order title, refresh, list decides which id is reported. With cl_title
        // present but refresh_layout absent, rv_layout is never searched and the message names
        // refresh_layout.
        missingId: {
            id = R.id.cl_title;
            BaseTitleView clTitle = rootView.findViewById(id);
            if (clTitle == null) {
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

            return new ActivityOrderDetailBinding((ConstraintLayout) rootView, clTitle, refreshLayout,
                    rvLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
