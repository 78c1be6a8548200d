/*
 * Wraps the activity_wallet layout: inflate builds the view tree from R.layout.activity_wallet and
 * passes its root to bind. bind looks up fourteen child views by id and stores them in final
 * fields, so callers reach them without their own lookups. bind can also be called directly on a
 * tree inflated elsewhere. A tree lacking any of the ids gives a NullPointerException, never a
 * partly filled binding.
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
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding;

public final class ActivityWalletBinding implements ViewBinding {
    /**
     * The inflated root itself, exposed through getRoot. bind casts it to ConstraintLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clIncome;

    /**
     * Holds a nested binding, not a view: bind finds the included layout_title view and wraps it
     * with BaseLayoutTitleGrayBinding.bind.
     */
    @NonNull
    public final BaseLayoutTitleGrayBinding layoutTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvLayout;

    @NonNull
    public final TextView textTodayIncome;

    @NonNull
    public final TextView textTotalIncome;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBalanceStatus;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvMonthSelect;

    @NonNull
    public final TextView tvPickCash;

    @NonNull
    public final TextView tvTodayIncome;

    @NonNull
    public final TextView tvTotalIncome;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which passes each argument only after its lookup
     * returned non-null.
     */
    private ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clIncome,
            @NonNull BaseLayoutTitleGrayBinding layoutTitle, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvLayout, @NonNull TextView textTodayIncome, @NonNull TextView textTotalIncome,
            @NonNull TextView tvBalance, @NonNull TextView tvBalanceStatus, @NonNull TextView tvCount,
            @NonNull TextView tvMonthSelect, @NonNull TextView tvPickCash, @NonNull TextView tvTodayIncome,
            @NonNull TextView tvTotalIncome, @NonNull View viewLine) {
        this.rootView = rootView;
        this.clIncome = clIncome;
        this.layoutTitle = layoutTitle;
        this.refreshLayout = refreshLayout;
        this.rvLayout = rvLayout;
        this.textTodayIncome = textTodayIncome;
        this.textTotalIncome = textTotalIncome;
        this.tvBalance = tvBalance;
        this.tvBalanceStatus = tvBalanceStatus;
        this.tvCount = tvCount;
        this.tvMonthSelect = tvMonthSelect;
        this.tvPickCash = tvPickCash;
        this.tvTodayIncome = tvTodayIncome;
        this.tvTotalIncome = tvTotalIncome;
        this.viewLine = viewLine;
    }

    /**
     * Returns the same view object bind received, narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so bind receives the layout root rather than the
     * parent. Passing parent lets the inflater build the root's layout params. Attachment is done
     * afterwards by addView, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks to the error code after this block, while full success
        // returns from inside it. The code after the block therefore runs only on failure, with id
        // still holding the id that was missing.
        missingId: {
            id = R.id.cl_income;
            // findChildViewById returns null when no view under rootView has this id. The lookups
            // run in a fixed order and stop at the first miss, so only that first id is reported.
            ConstraintLayout clIncome = ViewBindings.findChildViewById(rootView, id);
            if (clIncome == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Runs only after layout_title was found and before the remaining lookups. Any failure
            // inside the nested bind surfaces before a later missing id here would.
            BaseLayoutTitleGrayBinding binding_layoutTitle = BaseLayoutTitleGrayBinding.bind(layoutTitle);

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

            id = R.id.text_today_income;
            TextView textTodayIncome = ViewBindings.findChildViewById(rootView, id);
            if (textTodayIncome == null) {
                break missingId;
            }

            id = R.id.text_total_income;
            TextView textTotalIncome = ViewBindings.findChildViewById(rootView, id);
            if (textTotalIncome == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance_status;
            TextView tvBalanceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceStatus == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_month_select;
            TextView tvMonthSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthSelect == null) {
                break missingId;
            }

            id = R.id.tv_pick_cash;
            TextView tvPickCash = ViewBindings.findChildViewById(rootView, id);
            if (tvPickCash == null) {
                break missingId;
            }

            id = R.id.tv_today_income;
            TextView tvTodayIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayIncome == null) {
                break missingId;
            }

            id = R.id.tv_total_income;
            TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalIncome == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
            // ClassCastException here even when every child was found.
            return new ActivityWalletBinding((ConstraintLayout) rootView, clIncome, binding_layoutTitle, refreshLayout,
                    rvLayout, textTodayIncome, textTotalIncome, tvBalance, tvBalanceStatus, tvCount, tvMonthSelect,
                    tvPickCash, tvTodayIncome, tvTotalIncome, viewLine);
        }
        // getResourceName turns the numeric id into package:type/entry form. For example, a
        // missing tv_balance gives a message ending in id/tv_balance.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
