/*
 * Binds the item_mine_order layout, a ConstraintLayout root holding two text views, to typed
 * fields. inflate builds the tree and passes it to bind, which requires tv_order then
 * tv_order_count and throws a NullPointerException naming the first one absent.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ItemMineOrderBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView tvOrder;

    public final TextView tvOrderCount;

    private ItemMineOrderBinding(ConstraintLayout rootView, TextView tvOrder,
                                 TextView tvOrderCount) {
        this.rootView = rootView;
        this.tvOrder = tvOrder;
        this.tvOrderCount = tvOrderCount;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemMineOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemMineOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated without attaching so a given parent only supplies layout params; addView runs
        // only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_mine_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMineOrderBinding bind(View rootView) {
        String missingId;
        // Tracks the id about to be looked up so a failure reports the right view: a missing
        // tv_order_count is reported as tv_order_count even though tv_order was found.
        int id = R.id.tv_order;
        TextView tvOrder = rootView.findViewById(R.id.tv_order);
        if (tvOrder != null) {
            id = R.id.tv_order_count;
            TextView tvOrderCount = rootView.findViewById(R.id.tv_order_count);
            if (tvOrderCount != null) {
                return new ItemMineOrderBinding((ConstraintLayout) rootView, tvOrder, tvOrderCount);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
