/*
 * Binds the views of the activity_bank_card layout to typed fields. The inflate methods build the
 * layout and pass its root to bind. bind looks up the title view, the refresh layout and the
 * recycler view by id, and it constructs the binding only when all three are found and the root is
 * a ConstraintLayout. After construction nothing is reassigned: callers reach views through the
 * public final fields and the root through getRoot, and a missing view ends bind with a
 * NullPointerException naming its resource id.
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

public final class ActivityBankCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseTitleView layoutTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvLayout;

    private ActivityBankCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseTitleView layoutTitle, @NonNull SmartRefreshLayout refreshLayout,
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
    public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build LayoutParams from, so the layout_
        // attributes on the XML root are dropped until the view is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets a non-null parent supply LayoutParams, and the explicit
        // addView below does the attaching; passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankCardBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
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

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout,
            // even when all three children were found.
            return new ActivityBankCardBinding((ConstraintLayout) rootView, layoutTitle,
                    refreshLayout, rvLayout);
        }
        // Example: if layout_title is present but refresh_layout is absent, id still holds
        // R.id.refresh_layout, rv_layout is never checked, and the message ends with the full name
        // in the form package:id/refresh_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
