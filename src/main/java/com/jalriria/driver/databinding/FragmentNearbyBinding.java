/*
 * Gives typed access to the views of the fragment_nearby layout, whose root must be a
 * CoordinatorLayout. The layout holds a map view, two RecyclerViews and a SmartRefreshLayout found
 * below the root. Both inflate paths end in bind, which looks up each required child by id in a
 * fixed order. It then passes all of them, with the cast root, to the private constructor. A
 * binding is returned only when every lookup succeeds, so each public field is non-null; otherwise
 * bind throws and names the first missing id.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalriria.driver.R;

/**
 * Here refreshLayout is a child found by id, not the root as in the mine binding, so getRoot and
 * refreshLayout are different views.
 */
public final class FragmentNearbyBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final FrameLayout getLocationContainer;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivSearch;

    /**
     * The binding only stores this map view reference and makes no calls on it.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final ConstraintLayout menuContainer;

    @NonNull
    public final FrameLayout refreshContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvDrawerList;

    @NonNull
    public final RecyclerView rvLayoutTab;

    @NonNull
    public final TextView tvApprovalNumber;

    @NonNull
    public final RoundTextView tvTitle;

    /**
     * Stores each reference once; bind has already checked every one for null.
     */
    private FragmentNearbyBinding(@NonNull CoordinatorLayout rootView,
                                  @NonNull ConstraintLayout bottomSheet,
                                  @NonNull FrameLayout getLocationContainer, @NonNull ImageView ivLocation,
                                  @NonNull ImageView ivRefresh, @NonNull ImageView ivSearch,
                                  @NonNull MapView mapView, @NonNull ConstraintLayout menuContainer,
                                  @NonNull FrameLayout refreshContainer,
                                  @NonNull SmartRefreshLayout refreshLayout,
                                  @NonNull RecyclerView rvDrawerList, @NonNull RecyclerView rvLayoutTab,
                                  @NonNull TextView tvApprovalNumber, @NonNull RoundTextView tvTitle) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.getLocationContainer = getLocationContainer;
        this.ivLocation = ivLocation;
        this.ivRefresh = ivRefresh;
        this.ivSearch = ivSearch;
        this.mapView = mapView;
        this.menuContainer = menuContainer;
        this.refreshContainer = refreshContainer;
        this.refreshLayout = refreshLayout;
        this.rvDrawerList = rvDrawerList;
        this.rvLayoutTab = rvLayoutTab;
        this.tvApprovalNumber = tvApprovalNumber;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root typed as CoordinatorLayout, the same object bind received.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with a null parent and no attach.
     */
    @NonNull
    public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater call so that it returns the inflated root, which bind
        // casts to CoordinatorLayout; parent is still passed so layout params can be built from
        // it.
        View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id first, and the first one that returns null breaks out of the
     * labeled block with id still naming it.
     */
    @NonNull
    public static FragmentNearbyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_sheet;
            ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.get_location_container;
            FrameLayout getLocationContainer = ViewBindings.findChildViewById(rootView, id);
            if (getLocationContainer == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            // The lookup is generic, so a view with this id but another type fails with
            // ClassCastException at this assignment, not with the missing-view error.
            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.menu_container;
            ConstraintLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }

            id = R.id.refresh_container;
            FrameLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
            if (refreshContainer == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_drawer_list;
            RecyclerView rvDrawerList = ViewBindings.findChildViewById(rootView, id);
            if (rvDrawerList == null) {
                break missingId;
            }

            id = R.id.rv_layout_tab;
            RecyclerView rvLayoutTab = ViewBindings.findChildViewById(rootView, id);
            if (rvLayoutTab == null) {
                break missingId;
            }

            id = R.id.tv_approval_number;
            TextView tvApprovalNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvApprovalNumber == null) {
                break missingId;
            }

            id = R.id.tv_title;
            RoundTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after all lookups, so a wrong root type surfaces as
            // ClassCastException only when no id is missing.
            return new FragmentNearbyBinding((CoordinatorLayout) rootView, bottomSheet,
                    getLocationContainer, ivLocation, ivRefresh, ivSearch, mapView, menuContainer,
                    refreshContainer, refreshLayout, rvDrawerList, rvLayoutTab, tvApprovalNumber,
                    tvTitle);
        }
        // Converts the failed id to its resource name for the message; the throw below means no
        // binding is ever partly built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
