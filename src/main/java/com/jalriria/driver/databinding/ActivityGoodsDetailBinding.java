/*
 * Binds the views of the goods-detail layout to typed final fields: a title bar, two ImageViews,
 * an AMap MapView, a NestedScrollView and a RecyclerView. inflate builds the tree and hands its
 * root to bind. bind finds every view by id in a fixed order and only then calls the private
 * constructor. A missing view ends in a NullPointerException that names its resource.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.jalriria.driver.R;
import com.jalriria.driver.widget.BaseTitleView;

public final class ActivityGoodsDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseTitleView clTitle;

    @NonNull
    public final ImageView ivLocationRefresh;

    @NonNull
    public final ImageView ivRectangle;

    /**
     * Found like the other fields. bind neither creates nor configures the map; it only returns
     * the MapView already present in the inflated tree.
     */
    @NonNull
    public final MapView map;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final RecyclerView rvLayout;

    private ActivityGoodsDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseTitleView clTitle, @NonNull ImageView ivLocationRefresh,
            @NonNull ImageView ivRectangle, @NonNull MapView map, @NonNull NestedScrollView nsv,
            @NonNull RecyclerView rvLayout) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivLocationRefresh = ivLocationRefresh;
        this.ivRectangle = ivRectangle;
        this.map = map;
        this.nsv = nsv;
        this.rvLayout = rvLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation leaves the root detached. When attachToParent is true, the root is added to
        // parent before bind, so bind then runs on the attached root.
        View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each step sets id before searching, so when the block is left by break, id is the id of
        // the view that was not found. The six lookups run title, location refresh, rectangle,
        // map, scroll view, list.
        missingId: {
            id = R.id.cl_title;
            BaseTitleView clTitle = rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_location_refresh;
            ImageView ivLocationRefresh = rootView.findViewById(id);
            if (ivLocationRefresh == null) {
                break missingId;
            }

            id = R.id.iv_rectangle;
            ImageView ivRectangle = rootView.findViewById(id);
            if (ivRectangle == null) {
                break missingId;
            }

            id = R.id.map;
            MapView map = rootView.findViewById(id);
            if (map == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = rootView.findViewById(id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.rv_layout;
            RecyclerView rvLayout = rootView.findViewById(id);
            if (rvLayout == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityGoodsDetailBinding((ConstraintLayout) rootView, clTitle,
                    ivLocationRefresh, ivRectangle, map, nsv, rvLayout);
        }
        // getResourceName gives the qualified name of the id, so the message names the view
        // instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
