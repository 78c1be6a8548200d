/*
 * Binds the views of the activity_abnormal_detail layout. inflate builds the view tree from the
 * layout resource and passes its root to bind, which looks up fifteen child views by id and keeps
 * them in public final fields. Two of them, the card info and the title, are included layouts and
 * are wrapped in their own bindings. bind only returns once every lookup has found a view. On the
 * first missing id it throws a NullPointerException naming that id.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding;
import com.jalriria.driver.business.widget.rclayout.RcConstraintLayout;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

public final class ActivityAbnormalDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemAbnormalCardInfoBinding layoutCardInfo;

  @NonNull
  public final RcConstraintLayout layoutHeader;

  @NonNull
  public final BaseLayoutTitleGrayBinding layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final RcTextView tvCount;

  @NonNull
  public final TextView tvPickAddress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnloadAddress;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final TextView tvWaybillNumber;

  @NonNull
  public final RcTextView tvWeight;

  @NonNull
  public final RoundTextView viewEnd;

  @NonNull
  public final RoundTextView viewStart;

  /**
   * The constructor is private, so an instance only comes from bind, and bind only calls it after
   * every view has been found.
   */
  private ActivityAbnormalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAbnormalCardInfoBinding layoutCardInfo,
      @NonNull RcConstraintLayout layoutHeader, @NonNull BaseLayoutTitleGrayBinding layoutTitle,
      @NonNull View line, @NonNull TextView textTime, @NonNull RcTextView tvCount,
      @NonNull TextView tvPickAddress, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvUnloadAddress, @NonNull RcTextView tvVolume,
      @NonNull TextView tvWaybillNumber, @NonNull RcTextView tvWeight,
      @NonNull RoundTextView viewEnd, @NonNull RoundTextView viewStart) {
    this.rootView = rootView;
    this.layoutCardInfo = layoutCardInfo;
    this.layoutHeader = layoutHeader;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.textTime = textTime;
    this.tvCount = tvCount;
    this.tvPickAddress = tvPickAddress;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUnloadAddress = tvUnloadAddress;
    this.tvVolume = tvVolume;
    this.tvWaybillNumber = tvWaybillNumber;
    this.tvWeight = tvWeight;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbnormalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbnormalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply, but attaching is done by hand below;
    // with attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_abnormal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbnormalDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    // The lookups run in a fixed order, and the first one that fails ends the block. For example,
    // if tv_status is missing, the card info, header, title, line, text_time, tv_count and
    // tv_pick_address lookups have already succeeded, but their results are dropped and id is left
    // as R.id.tv_status.
    missingId: {
      id = R.id.layout_card_info;
      View layoutCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardInfo == null) {
        break missingId;
      }
      // The card info is an included layout, so the found view is handed to its own binding's bind
      // rather than stored directly.
      ItemAbnormalCardInfoBinding binding_layoutCardInfo = ItemAbnormalCardInfoBinding.bind(layoutCardInfo);

      id = R.id.layout_header;
      // The result is cast to the declared type when it is assigned. A view that has this id but
      // is of another class therefore fails here with a ClassCastException, not with the
      // missing-view error below.
      RcConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      BaseLayoutTitleGrayBinding binding_layoutTitle = BaseLayoutTitleGrayBinding.bind(layoutTitle);

      id = R.id.line;
      // line is kept as a plain View, so a view of any class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.tv_count;
      // tv_count, tv_volume and tv_weight are all looked up as RcTextView, unlike the other text
      // fields, which are plain TextView.
      RcTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_pick_address;
      TextView tvPickAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickAddress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unload_address;
      TextView tvUnloadAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUnloadAddress == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      RcTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_waybill_number;
      TextView tvWaybillNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWaybillNumber == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      RcTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.view_end;
      RoundTextView viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      RoundTextView viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The root is cast to
      // ConstraintLayout, so a root of any other type throws a ClassCastException even after every
      // child has been found.
      return new ActivityAbnormalDetailBinding((ConstraintLayout) rootView, binding_layoutCardInfo,
          layoutHeader, binding_layoutTitle, line, textTime, tvCount, tvPickAddress, tvStatus,
          tvTime, tvUnloadAddress, tvVolume, tvWaybillNumber, tvWeight, viewEnd, viewStart);
    }
    // id holds the first id that was not found. For example, if view_end is missing,
    // getResourceName gives its full resource name and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
