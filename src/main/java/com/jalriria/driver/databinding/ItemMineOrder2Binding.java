/*
 * Gives typed access to the views of the item_mine_order2 layout. Either inflate overload builds
 * the view tree and hands it to bind, which looks up eight required children by id in a fixed
 * order and stops at the first one absent with a NullPointerException naming its resource. Only
 * when all are found does the private constructor run, so every field of a returned binding is
 * non-null and getRoot returns the same ConstraintLayout that was inflated or passed in.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ItemMineOrder2Binding implements ViewBinding {

    /**
     * bind casts the view it receives to ConstraintLayout, so a layout with any other root type
     * fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final HorizontalScrollView hsCount;

    public final ImageView ivRoute;

    public final View line;

    public final LinearLayout llContainer;

    public final TextView tvAddress;

    public final TextView tvOdd;

    public final TextView tvRemark;

    public final TextView tvType;

    private ItemMineOrder2Binding(ConstraintLayout rootView, HorizontalScrollView hsCount, ImageView ivRoute, View line, LinearLayout llContainer, TextView tvAddress, TextView tvOdd, TextView tvRemark, TextView tvType) {
        this.rootView = rootView;
        this.hsCount = hsCount;
        this.ivRoute = ivRoute;
        this.line = line;
        this.llContainer = llContainer;
        this.tvAddress = tvAddress;
        this.tvOdd = tvOdd;
        this.tvRemark = tvRemark;
        this.tvType = tvType;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemMineOrder2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemMineOrder2Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates with attach false and adds the root itself afterwards, so the returned root is
        // the item and not the parent; attachToParent true with a null parent makes addView throw
        // a NullPointerException.
        View root = inflater.inflate(R.layout.item_mine_order2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMineOrder2Binding bind(View rootView) {
        String missingId;
        // id is set to each view's resource id just before its lookup, so on failure it names the
        // view that was missing: if iv_route is absent, id holds R.id.iv_route, not R.id.hs_count.
        int id = R.id.hs_count;
        HorizontalScrollView hsCount = rootView.findViewById(R.id.hs_count);
        if (hsCount != null) {
            id = R.id.iv_route;
            ImageView ivRoute = rootView.findViewById(R.id.iv_route);
            if (ivRoute != null) {
                id = R.id.line;
                View line = rootView.findViewById(R.id.line);
                if (line != null) {
                    id = R.id.ll_container;
                    LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
                    if (llContainer != null) {
                        id = R.id.tv_address;
                        TextView tvAddress = rootView.findViewById(R.id.tv_address);
                        if (tvAddress != null) {
                            id = R.id.tv_odd;
                            TextView tvOdd = rootView.findViewById(R.id.tv_odd);
                            if (tvOdd != null) {
                                id = R.id.tv_remark;
                                TextView tvRemark = rootView.findViewById(R.id.tv_remark);
                                if (tvRemark != null) {
                                    id = R.id.tv_type;
                                    TextView tvType = rootView.findViewById(R.id.tv_type);
                                    if (tvType != null) {
                                        return new ItemMineOrder2Binding((ConstraintLayout) rootView, hsCount, ivRoute, line, llContainer, tvAddress, tvOdd, tvRemark, tvType);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the int id into its full
        // resource name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
