/*
 * Binds the activity_completed_detail layout to typed fields: a nested title-bar binding, an order
 * ConstraintLayout, a RecyclerView, three RcTextView fields and eight plain TextView fields.
 * Either inflate overload inflates the layout and forwards its root to bind. bind looks up
 * fourteen ids in field order, stops at the first null lookup and throws a NullPointerException
 * naming that id. If every view is found, it passes them all to the private constructor, and
 * callers then read the public final fields and use getRoot as the screen's content.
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

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

public final class ActivityCompletedDetailBinding implements ViewBinding {
  /**
   * The same object bind received and cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseLayoutTitleGrayBinding layoutTitle;

  /**
   * Found under order_container below the root. It is a distinct view from rootView even though
   * both are typed ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout orderContainer;

  @NonNull
  public final RecyclerView rvLayout;

  @NonNull
  public final TextView textFinishTime;

  @NonNull
  public final TextView textOrderMoney;

  @NonNull
  public final TextView textPickTime;

  /**
   * tvCount, tvVolume and tvWeight are declared RcTextView, so the views under tv_count, tv_volume
   * and tv_weight must be of that class; the other text fields need only a TextView.
   */
  @NonNull
  public final RcTextView tvCount;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPickTime;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final RcTextView tvWeight;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once one
   * exists.
   */
  private ActivityCompletedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLayoutTitleGrayBinding layoutTitle, @NonNull ConstraintLayout orderContainer,
      @NonNull RecyclerView rvLayout, @NonNull TextView textFinishTime,
      @NonNull TextView textOrderMoney, @NonNull TextView textPickTime, @NonNull RcTextView tvCount,
      @NonNull TextView tvFinishTime, @NonNull TextView tvMoney, @NonNull TextView tvMoneyUnit,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPickTime, @NonNull RcTextView tvVolume,
      @NonNull RcTextView tvWeight) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.orderContainer = orderContainer;
    this.rvLayout = rvLayout;
    this.textFinishTime = textFinishTime;
    this.textOrderMoney = textOrderMoney;
    this.textPickTime = textPickTime;
    this.tvCount = tvCount;
    this.tvFinishTime = tvFinishTime;
    this.tvMoney = tvMoney;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPickTime = tvPickTime;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params but still return the
    // layout's own root, which bind's cast requires. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_completed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletedDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      BaseLayoutTitleGrayBinding binding_layoutTitle = BaseLayoutTitleGrayBinding.bind(layoutTitle);

      id = R.id.order_container;
      ConstraintLayout orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RecyclerView rvLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.text_finish_time;
      TextView textFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (textFinishTime == null) {
        break missingId;
      }

      id = R.id.text_order_money;
      TextView textOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (textOrderMoney == null) {
        break missingId;
      }

      id = R.id.text_pick_time;
      TextView textPickTime = ViewBindings.findChildViewById(rootView, id);
      if (textPickTime == null) {
        break missingId;
      }

      // This lookup is typed: a view of another class under tv_count throws ClassCastException on
      // assignment, which the null check below never sees.
      id = R.id.tv_count;
      RcTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_unit;
      TextView tvMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_pick_time;
      TextView tvPickTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickTime == null) {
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

      // Arguments follow the constructor's parameter order. Many share the type TextView, so
      // swapping, say, tvMoney and tvMoneyUnit would compile yet wire each field to the wrong
      // view.
      return new ActivityCompletedDetailBinding((ConstraintLayout) rootView, binding_layoutTitle,
          orderContainer, rvLayout, textFinishTime, textOrderMoney, textPickTime, tvCount,
          tvFinishTime, tvMoney, tvMoneyUnit, tvOrderNumber, tvPickTime, tvVolume, tvWeight);
    }
    // Example: a layout lacking only tv_money_unit passes the nine checks from layout_title
    // through tv_money, then breaks with id equal to R.id.tv_money_unit, so the message ends in
    // id/tv_money_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
