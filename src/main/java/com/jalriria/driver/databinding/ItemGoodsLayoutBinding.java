/*
 * Binds the item_goods_layout view tree and keeps a final, typed reference to each of 22 children
 * found by ID beneath a ConstraintLayout root. Either inflate overload creates the tree and passes
 * it to bind. bind walks the IDs one at a time in a fixed order and calls the constructor only
 * after every lookup has succeeded. The constructor and fields do nothing beyond storing. Adding a
 * view to the layout therefore means extending the field list, the constructor and bind together.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ItemGoodsLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCountDown;

  @NonNull
  public final HorizontalScrollView hsCount;

  /**
   * Typed as a plain View, so any widget carrying the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCdHint;

  @NonNull
  public final TextView tvCdHint2;

  @NonNull
  public final TextView tvCdHint3;

  @NonNull
  public final TextView tvCdHint4;

  @NonNull
  public final TextView tvCdHour;

  @NonNull
  public final TextView tvCdMinuter;

  @NonNull
  public final TextView tvCdSeconds;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndHint;

  @NonNull
  public final TextView tvEndUnit;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOdd;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendGoodsCount;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartHint;

  @NonNull
  public final TextView tvStartUnit;

  /**
   * Despite the tv prefix this is a Chronometer, and the lookup in bind is typed to match, so the
   * view behind tv_timer must be one.
   */
  @NonNull
  public final Chronometer tvTimer;

  /**
   * Takes 23 positional arguments, 17 of them TextView. Swapping two TextView arguments still
   * compiles but wires fields to the wrong views, so keep this order matching the call in bind.
   */
  private ItemGoodsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCountDown, @NonNull HorizontalScrollView hsCount,
      @NonNull View line, @NonNull LinearLayout llContainer, @NonNull TextView tvCdHint,
      @NonNull TextView tvCdHint2, @NonNull TextView tvCdHint3, @NonNull TextView tvCdHint4,
      @NonNull TextView tvCdHour, @NonNull TextView tvCdMinuter, @NonNull TextView tvCdSeconds,
      @NonNull TextView tvEndAddress, @NonNull TextView tvEndHint, @NonNull TextView tvEndUnit,
      @NonNull TextView tvMoney, @NonNull TextView tvOdd, @NonNull TextView tvSend,
      @NonNull TextView tvSendGoodsCount, @NonNull TextView tvStartAddress,
      @NonNull TextView tvStartHint, @NonNull TextView tvStartUnit,
      @NonNull Chronometer tvTimer) {
    this.rootView = rootView;
    this.clCountDown = clCountDown;
    this.hsCount = hsCount;
    this.line = line;
    this.llContainer = llContainer;
    this.tvCdHint = tvCdHint;
    this.tvCdHint2 = tvCdHint2;
    this.tvCdHint3 = tvCdHint3;
    this.tvCdHint4 = tvCdHint4;
    this.tvCdHour = tvCdHour;
    this.tvCdMinuter = tvCdMinuter;
    this.tvCdSeconds = tvCdSeconds;
    this.tvEndAddress = tvEndAddress;
    this.tvEndHint = tvEndHint;
    this.tvEndUnit = tvEndUnit;
    this.tvMoney = tvMoney;
    this.tvOdd = tvOdd;
    this.tvSend = tvSend;
    this.tvSendGoodsCount = tvSendGoodsCount;
    this.tvStartAddress = tvStartAddress;
    this.tvStartHint = tvStartHint;
    this.tvStartUnit = tvStartUnit;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only lends layout params; attachment then happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so at the throw it names the first child that came
    // back null.
    int id;
    missingId: {
      // Order matters only for which ID is reported. With cl_count_down and tv_money both absent,
      // the message names cl_count_down, because the walk stops at the first miss.
      id = R.id.cl_count_down;
      ConstraintLayout clCountDown = rootView.findViewById(id);
      if (clCountDown == null) {
        break missingId;
      }

      id = R.id.hs_count;
      HorizontalScrollView hsCount = rootView.findViewById(id);
      if (hsCount == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so a view anywhere in the tree with
      // this ID is accepted.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_cd_hint;
      TextView tvCdHint = rootView.findViewById(id);
      if (tvCdHint == null) {
        break missingId;
      }

      id = R.id.tv_cd_hint2;
      TextView tvCdHint2 = rootView.findViewById(id);
      if (tvCdHint2 == null) {
        break missingId;
      }

      id = R.id.tv_cd_hint3;
      TextView tvCdHint3 = rootView.findViewById(id);
      if (tvCdHint3 == null) {
        break missingId;
      }

      id = R.id.tv_cd_hint4;
      TextView tvCdHint4 = rootView.findViewById(id);
      if (tvCdHint4 == null) {
        break missingId;
      }

      id = R.id.tv_cd_hour;
      TextView tvCdHour = rootView.findViewById(id);
      if (tvCdHour == null) {
        break missingId;
      }

      id = R.id.tv_cd_minuter;
      TextView tvCdMinuter = rootView.findViewById(id);
      if (tvCdMinuter == null) {
        break missingId;
      }

      id = R.id.tv_cd_seconds;
      TextView tvCdSeconds = rootView.findViewById(id);
      if (tvCdSeconds == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = rootView.findViewById(id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_end_hint;
      TextView tvEndHint = rootView.findViewById(id);
      if (tvEndHint == null) {
        break missingId;
      }

      id = R.id.tv_end_unit;
      TextView tvEndUnit = rootView.findViewById(id);
      if (tvEndUnit == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_odd;
      TextView tvOdd = rootView.findViewById(id);
      if (tvOdd == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_goods_count;
      TextView tvSendGoodsCount = rootView.findViewById(id);
      if (tvSendGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = rootView.findViewById(id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_start_hint;
      TextView tvStartHint = rootView.findViewById(id);
      if (tvStartHint == null) {
        break missingId;
      }

      id = R.id.tv_start_unit;
      TextView tvStartUnit = rootView.findViewById(id);
      if (tvStartUnit == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      // Assigning to Chronometer involves a cast, so a non-Chronometer view carrying tv_timer
      // throws ClassCastException here rather than the missing-ID exception.
      Chronometer tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // All 22 children are non-null at this point. The cast of the root to ConstraintLayout can
      // still throw ClassCastException if the layout's root type differs.
      return new ItemGoodsLayoutBinding((ConstraintLayout) rootView, clCountDown, hsCount, line,
          llContainer, tvCdHint, tvCdHint2, tvCdHint3, tvCdHint4, tvCdHour, tvCdMinuter,
          tvCdSeconds, tvEndAddress, tvEndHint, tvEndUnit, tvMoney, tvOdd, tvSend,
          tvSendGoodsCount, tvStartAddress, tvStartHint, tvStartUnit, tvTimer);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact ID,
    // e.g. one ending in id/tv_odd when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
