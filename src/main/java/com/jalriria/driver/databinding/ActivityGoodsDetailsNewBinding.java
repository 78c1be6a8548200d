package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.jalriria.driver.R;
import com.jalriria.driver.business.widget.rclayout.RcLinearLayout;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

/**
 * A view binding class for the layout {@code activity_goods_details_new}
 */
public final class ActivityGoodsDetailsNewBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * CoordinatorLayout, so the layout's root element must be one.
   */
  private final CoordinatorLayout rootView;

  /**
   * The main view of the layout identified by {@code bottom_sheet}.
   */
  public final ConstraintLayout bottomSheet;

  /**
   * The main view of the layout identified by {@code constraint_drawer_title}.
   */
  public final ConstraintLayout constraintDrawerTitle;

  /**
   * The main view of the layout identified by {@code get_location_container}.
   */
  public final FrameLayout getLocationContainer;

  /**
   * The main view of the layout identified by {@code iv_back}.
   */
  public final RcLinearLayout ivBack;

  /**
   * The main view of the layout identified by {@code iv_location}.
   */
  public final ImageView ivLocation;

  /**
   * The main view of the layout identified by {@code iv_refresh}.
   */
  public final ImageView ivRefresh;

  /**
   * The main view of the layout identified by {@code layout_title}.
   */
  public final RcLinearLayout layoutTitle;

  /**
   * The main view of the layout identified by {@code map_view}.
   */
  public final MapView mapView;

  /**
   * The main view of the layout identified by {@code menu_container}.
   */
  public final ConstraintLayout menuContainer;

  /**
   * The main view of the layout identified by {@code refresh_container}.
   */
  public final FrameLayout refreshContainer;

  /**
   * The main view of the layout identified by {@code rv_drawer_list}.
   */
  public final RecyclerView rvDrawerList;

  /**
   * The main view of the layout identified by {@code text_money}.
   */
  public final TextView textMoney;

  /**
   * The main view of the layout identified by {@code tv_abnormal}.
   */
  public final RcTextView tvAbnormal;

  /**
   * The main view of the layout identified by {@code tv_approval_number}.
   */
  public final TextView tvApprovalNumber;

  /**
   * The main view of the layout identified by {@code tv_count}.
   */
  public final RcTextView tvCount;

  /**
   * The main view of the layout identified by {@code tv_money}.
   */
  public final TextView tvMoney;

  /**
   * The main view of the layout identified by {@code tv_pick_up_time}.
   */
  public final TextView tvPickUpTime;

  /**
   * The main view of the layout identified by {@code tv_type}.
   */
  public final TextView tvType;

  /**
   * The main view of the layout identified by {@code tv_volume}.
   */
  public final RcTextView tvVolume;

  /**
   * The main view of the layout identified by {@code tv_weight}.
   */
  public final RcTextView tvWeight;

  /**
   * Private so that only bind can build an instance, and bind does so only after every lookup
   * below has succeeded. No field of a constructed binding is ever null.
   */
  private ActivityGoodsDetailsNewBinding(
      CoordinatorLayout rootView,
      ConstraintLayout bottomSheet,
      ConstraintLayout constraintDrawerTitle,
      FrameLayout getLocationContainer,
      RcLinearLayout ivBack,
      ImageView ivLocation,
      ImageView ivRefresh,
      RcLinearLayout layoutTitle,
      MapView mapView,
      ConstraintLayout menuContainer,
      FrameLayout refreshContainer,
      RecyclerView rvDrawerList,
      TextView textMoney,
      RcTextView tvAbnormal,
      TextView tvApprovalNumber,
      RcTextView tvCount,
      TextView tvMoney,
      TextView tvPickUpTime,
      TextView tvType,
      RcTextView tvVolume,
      RcTextView tvWeight
  ) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.constraintDrawerTitle = constraintDrawerTitle;
    this.getLocationContainer = getLocationContainer;
    this.ivBack = ivBack;
    this.ivLocation = ivLocation;
    this.ivRefresh = ivRefresh;
    this.layoutTitle = layoutTitle;
    this.mapView = mapView;
    this.menuContainer = menuContainer;
    this.refreshContainer = refreshContainer;
    this.rvDrawerList = rvDrawerList;
    this.textMoney = textMoney;
    this.tvAbnormal = tvAbnormal;
    this.tvApprovalNumber = tvApprovalNumber;
    this.tvCount = tvCount;
    this.tvMoney = tvMoney;
    this.tvPickUpTime = tvPickUpTime;
    this.tvType = tvType;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the same view that was passed to bind, not a copy or a wrapper.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching. The caller must put getRoot into a window or hierarchy, and the
   * root element's layout attributes are not resolved against any parent's LayoutParams.
   */
  public static ActivityGoodsDetailsNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call below
   * dereferences it.
   */
  public static ActivityGoodsDetailsNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams generated from it. Attaching is always
    // false here because LayoutInflater returns the parent rather than the layout's root when it
    // attaches, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.activity_goods_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the twenty views is required. If a lookup finds a view of a different class than
   * its local variable, it throws ClassCastException at that assignment rather than returning
   * null. The lookups run in the order shown, so only the first missing id is ever reported.
   */
  public static ActivityGoodsDetailsNewBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id holding the id whose lookup failed. Each id must be assigned before its
    // lookup, or the message names the previous view.
    missingId: {
      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.constraint_drawer_title;
      ConstraintLayout constraintDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintDrawerTitle == null) {
        break missingId;
      }

      id = R.id.get_location_container;
      FrameLayout getLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (getLocationContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      RcLinearLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.layout_title;
      RcLinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.map_view;
      // This binding only holds the MapView and makes no lifecycle calls on it.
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

      id = R.id.rv_drawer_list;
      RecyclerView rvDrawerList = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawerList == null) {
        break missingId;
      }

      id = R.id.text_money;
      TextView textMoney = ViewBindings.findChildViewById(rootView, id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.tv_abnormal;
      RcTextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_approval_number;
      TextView tvApprovalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalNumber == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RcTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_time;
      TextView tvPickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      RcTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      RcTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass. A missing child is therefore reported
      // before a wrong root type.
      return new ActivityGoodsDetailsNewBinding((CoordinatorLayout) rootView, bottomSheet,
          constraintDrawerTitle, getLocationContainer, ivBack, ivLocation, ivRefresh, layoutTitle,
          mapView, menuContainer, refreshContainer, rvDrawerList, textMoney, tvAbnormal,
          tvApprovalNumber, tvCount, tvMoney, tvPickUpTime, tvType, tvVolume, tvWeight);
    }
    // Reached only through a break. getResourceName gives the qualified "package:id/name" form of
    // the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
