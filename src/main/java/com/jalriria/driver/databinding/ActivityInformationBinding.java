/*
 * Binds the views of the information layout to typed final fields: a title bar, a
 * SmartRefreshLayout and a RecyclerView. inflate creates the view tree, and bind checks all three
 * views by id before the private constructor stores them. A returned instance therefore never has
 * a null field.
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

public final class ActivityInformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseTitleView clTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvLayout;

    private ActivityInformationBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because the root is added by an
        // explicit addView call after inflating.
        View root = inflater.inflate(R.layout.activity_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInformationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block lets every failed lookup jump to the single error path below. Only the
        // first absent view is reported: a missing refresh_layout is named even if rv_layout is
        // also absent.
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

            // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
            // ClassCastException instead of the NullPointerException below.
            return new ActivityInformationBinding((ConstraintLayout) rootView, clTitle, refreshLayout,
                    rvLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
