package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;
import com.jalriria.driver.business.widget.rclayout.RcTextView;
import com.jalriria.driver.widget.CustomViewPager;

/**
 * A view binding class for the layout {@code activity_identify_edit}
 */
public final class ActivityIdentifyEditBinding implements ViewBinding {

  /**
   * Root of the inflated layout. bind requires it to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * The main view of the layout identified by {@code layout_header}.
   */
  public final ConstraintLayout layoutHeader;

  /**
   * The main view of the layout identified by {@code layout_operation}.
   */
  public final LinearLayout layoutOperation;

  /**
   * The main view of the layout identified by {@code layout_title}.
   */
  public final BaseLayoutTitleBinding layoutTitle;

  /**
   * The main view of the layout identified by {@code rc_state1}.
   */
  public final RcTextView rcState1;

  /**
   * The main view of the layout identified by {@code rc_state2}.
   */
  public final RcTextView rcState2;

  /**
   * The main view of the layout identified by {@code rc_state3}.
   */
  public final RcTextView rcState3;

  /**
   * The main view of the layout identified by {@code tv_next}.
   */
  public final TextView tvNext;

  /**
   * The main view of the layout identified by {@code tv_preview}.
   */
  public final TextView tvPreview;

  /**
   * The main view of the layout identified by {@code tv_state1}.
   */
  public final TextView tvState1;

  /**
   * The main view of the layout identified by {@code tv_state2}.
   */
  public final TextView tvState2;

  /**
   * The main view of the layout identified by {@code tv_state3}.
   */
  public final TextView tvState3;

  /**
   * The main view of the layout identified by {@code view_state1_to_state2}.
   */
  public final View viewState1ToState2;

  /**
   * The main view of the layout identified by {@code view_state2_to_state3}.
   */
  public final View viewState2ToState3;

  /**
   * The main view of the layout identified by {@code vp_identify}.
   */
  public final CustomViewPager vpIdentify;

  /**
   * Only bind calls this, once every view has been found, so no field is null. layoutTitle holds
   * the included layout's binding, not its view.
   */
  private ActivityIdentifyEditBinding(
      ConstraintLayout rootView,
      ConstraintLayout layoutHeader,
      LinearLayout layoutOperation,
      BaseLayoutTitleBinding layoutTitle,
      RcTextView rcState1,
      RcTextView rcState2,
      RcTextView rcState3,
      TextView tvNext,
      TextView tvPreview,
      TextView tvState1,
      TextView tvState2,
      TextView tvState3,
      View viewState1ToState2,
      View viewState2ToState3,
      CustomViewPager vpIdentify
  ) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutOperation = layoutOperation;
    this.layoutTitle = layoutTitle;
    this.rcState1 = rcState1;
    this.rcState2 = rcState2;
    this.rcState3 = rcState3;
    this.tvNext = tvNext;
    this.tvPreview = tvPreview;
    this.tvState1 = tvState1;
    this.tvState2 = tvState2;
    this.tvState3 = tvState3;
    this.viewState1ToState2 = viewState1ToState2;
    this.viewState2ToState3 = viewState2ToState3;
    this.vpIdentify = vpIdentify;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is attached, and no parent LayoutParams are applied to the root. The caller must place
   * getRoot itself.
   */
  public static ActivityIdentifyEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent. Attaching is done separately so that bind always
   * receives the layout's own root, which LayoutInflater would not return if it attached.
   */
  public static ActivityIdentifyEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identify_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id in the order below. A view of the
   * wrong class, or a root that is not a ConstraintLayout, throws ClassCastException.
   */
  public static ActivityIdentifyEditBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_operation;
      LinearLayout layoutOperation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // layout_title is an included layout, looked up as a plain View and then bound by its own
      // binding class.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A view missing inside the included layout is reported
      // from here, ahead of any id missing later in this method.
      BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

      id = R.id.rc_state1;
      RcTextView rcState1 = ViewBindings.findChildViewById(rootView, id);
      if (rcState1 == null) {
        break missingId;
      }

      id = R.id.rc_state2;
      RcTextView rcState2 = ViewBindings.findChildViewById(rootView, id);
      if (rcState2 == null) {
        break missingId;
      }

      id = R.id.rc_state3;
      RcTextView rcState3 = ViewBindings.findChildViewById(rootView, id);
      if (rcState3 == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_state1;
      TextView tvState1 = ViewBindings.findChildViewById(rootView, id);
      if (tvState1 == null) {
        break missingId;
      }

      id = R.id.tv_state2;
      TextView tvState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvState2 == null) {
        break missingId;
      }

      id = R.id.tv_state3;
      TextView tvState3 = ViewBindings.findChildViewById(rootView, id);
      if (tvState3 == null) {
        break missingId;
      }

      id = R.id.view_state1_to_state2;
      // Held as a plain View, so any view class with this id passes the lookup. The same holds for
      // view_state2_to_state3.
      View viewState1ToState2 = ViewBindings.findChildViewById(rootView, id);
      if (viewState1ToState2 == null) {
        break missingId;
      }

      id = R.id.view_state2_to_state3;
      View viewState2ToState3 = ViewBindings.findChildViewById(rootView, id);
      if (viewState2ToState3 == null) {
        break missingId;
      }

      id = R.id.vp_identify;
      CustomViewPager vpIdentify = ViewBindings.findChildViewById(rootView, id);
      if (vpIdentify == null) {
        break missingId;
      }

      // The root cast is reached only after all fourteen views are found.
      return new ActivityIdentifyEditBinding((ConstraintLayout) rootView, layoutHeader,
          layoutOperation, binding_layoutTitle, rcState1, rcState2, rcState3, tvNext, tvPreview,
          tvState1, tvState2, tvState3, viewState1ToState2, viewState2ToState3, vpIdentify);
    }
    // Reached only through a break. getResourceName turns the failed id into its qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
