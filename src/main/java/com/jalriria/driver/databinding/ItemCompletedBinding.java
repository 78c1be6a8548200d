/*
 * Holds a typed reference to every view of the item_completed layout, so callers reach them
 * without repeated findViewById calls. A caller either uses an inflate overload, which inflates
 * R.layout.item_completed and passes the root on to bind, or calls bind directly on a root that is
 * already inflated. bind looks up each required child by id, in a fixed order, and only then runs
 * the private constructor, so every public field of a returned instance is set and non-null. A
 * layout that lacks any listed id fails inside bind with a NullPointerException naming the first
 * absent id.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

/**
 * Implements ViewBinding, whose one required method is getRoot; every field is final and set once
 * in the constructor, so the references never change after bind returns.
 */
public final class ItemCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dischargeContainer;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupDischarge;

  /**
   * Same role as groupDischarge, for the set of views this Group references.
   */
  @NonNull
  public final Group groupPick;

  /**
   * Bound as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View lineDischarge;

  @NonNull
  public final View linePick;

  @NonNull
  public final ConstraintLayout pickContainer;

  /**
   * A RecyclerView shows nothing until a caller gives it a layout manager and an adapter; this
   * binding sets neither, and the same holds for rcyPick.
   */
  @NonNull
  public final RecyclerView rcyDischarge;

  @NonNull
  public final RecyclerView rcyPick;

  @NonNull
  public final RcTextView textDischarge;

  @NonNull
  public final TextView textFinishTime;

  @NonNull
  public final TextView textOrderMoney;

  @NonNull
  public final RcTextView textPick;

  @NonNull
  public final TextView textPickTime;

  @NonNull
  public final RcTextView tvCount;

  @NonNull
  public final TextView tvDischargeCount;

  @NonNull
  public final TextView tvDischargeCount1;

  @NonNull
  public final TextView tvDischargeCount2;

  @NonNull
  public final TextView tvDischargeExpand;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPickCount;

  @NonNull
  public final TextView tvPickCount1;

  @NonNull
  public final TextView tvPickCount2;

  @NonNull
  public final TextView tvPickExpand;

  @NonNull
  public final TextView tvPickTime;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final RcTextView tvWeight;

  /**
   * Private, so bind is the only way to build an instance, and every argument has therefore been
   * checked for null first.
   */
  private ItemCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dischargeContainer, @NonNull Group groupDischarge,
      @NonNull Group groupPick, @NonNull View lineDischarge, @NonNull View linePick,
      @NonNull ConstraintLayout pickContainer, @NonNull RecyclerView rcyDischarge,
      @NonNull RecyclerView rcyPick, @NonNull RcTextView textDischarge,
      @NonNull TextView textFinishTime, @NonNull TextView textOrderMoney,
      @NonNull RcTextView textPick, @NonNull TextView textPickTime, @NonNull RcTextView tvCount,
      @NonNull TextView tvDischargeCount, @NonNull TextView tvDischargeCount1,
      @NonNull TextView tvDischargeCount2, @NonNull TextView tvDischargeExpand,
      @NonNull TextView tvFinishTime, @NonNull TextView tvMoneyUnit, @NonNull TextView tvOrderMoney,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPickCount,
      @NonNull TextView tvPickCount1, @NonNull TextView tvPickCount2,
      @NonNull TextView tvPickExpand, @NonNull TextView tvPickTime, @NonNull RcTextView tvVolume,
      @NonNull RcTextView tvWeight) {
    this.rootView = rootView;
    this.dischargeContainer = dischargeContainer;
    this.groupDischarge = groupDischarge;
    this.groupPick = groupPick;
    this.lineDischarge = lineDischarge;
    this.linePick = linePick;
    this.pickContainer = pickContainer;
    this.rcyDischarge = rcyDischarge;
    this.rcyPick = rcyPick;
    this.textDischarge = textDischarge;
    this.textFinishTime = textFinishTime;
    this.textOrderMoney = textOrderMoney;
    this.textPick = textPick;
    this.textPickTime = textPickTime;
    this.tvCount = tvCount;
    this.tvDischargeCount = tvDischargeCount;
    this.tvDischargeCount1 = tvDischargeCount1;
    this.tvDischargeCount2 = tvDischargeCount2;
    this.tvDischargeExpand = tvDischargeExpand;
    this.tvFinishTime = tvFinishTime;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPickCount = tvPickCount;
    this.tvPickCount1 = tvPickCount1;
    this.tvPickCount2 = tvPickCount2;
    this.tvPickExpand = tvPickExpand;
    this.tvPickTime = tvPickTime;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the view that inflate produced or the one passed to bind. When inflate ran with
   * attachToParent true, this view already has a parent and must not be added to another one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static ItemCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed to the inflater, so the root's layout attributes become
    // LayoutParams suited to that parent, while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_completed, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the exception is thrown with
    // the root already attached to the parent.
    return bind(root);
  }

  /**
   * Accepts any root whose tree matches item_completed, including one inflated elsewhere. The root
   * itself must be a ConstraintLayout, or the cast on the return path throws ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static ItemCompletedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return, so control falls to the error path with
    // id still holding the lookup that failed, and no later lookup runs. Example: if
    // tv_pick_count1 is absent, the 23 lookups before it succeed, id is R.id.tv_pick_count1, and
    // only that name is reported, even if tv_pick_time is absent as well.
    missingId: {
      id = R.id.discharge_container;
      // findChildViewById searches the views below rootView, and the declared local type sets the
      // cast. A view with this id but an unrelated class therefore throws ClassCastException here
      // instead of taking the break.
      ConstraintLayout dischargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dischargeContainer == null) {
        break missingId;
      }

      id = R.id.group_discharge;
      Group groupDischarge = ViewBindings.findChildViewById(rootView, id);
      if (groupDischarge == null) {
        break missingId;
      }

      id = R.id.group_pick;
      Group groupPick = ViewBindings.findChildViewById(rootView, id);
      if (groupPick == null) {
        break missingId;
      }

      id = R.id.line_discharge;
      View lineDischarge = ViewBindings.findChildViewById(rootView, id);
      if (lineDischarge == null) {
        break missingId;
      }

      id = R.id.line_pick;
      View linePick = ViewBindings.findChildViewById(rootView, id);
      if (linePick == null) {
        break missingId;
      }

      id = R.id.pick_container;
      ConstraintLayout pickContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickContainer == null) {
        break missingId;
      }

      id = R.id.rcy_discharge;
      RecyclerView rcyDischarge = ViewBindings.findChildViewById(rootView, id);
      if (rcyDischarge == null) {
        break missingId;
      }

      id = R.id.rcy_pick;
      RecyclerView rcyPick = ViewBindings.findChildViewById(rootView, id);
      if (rcyPick == null) {
        break missingId;
      }

      id = R.id.text_discharge;
      RcTextView textDischarge = ViewBindings.findChildViewById(rootView, id);
      if (textDischarge == null) {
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

      id = R.id.text_pick;
      RcTextView textPick = ViewBindings.findChildViewById(rootView, id);
      if (textPick == null) {
        break missingId;
      }

      id = R.id.text_pick_time;
      TextView textPickTime = ViewBindings.findChildViewById(rootView, id);
      if (textPickTime == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RcTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_discharge_count;
      TextView tvDischargeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeCount == null) {
        break missingId;
      }

      id = R.id.tv_discharge_count1;
      TextView tvDischargeCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeCount1 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_count2;
      TextView tvDischargeCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeCount2 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_expand;
      TextView tvDischargeExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeExpand == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_money_unit;
      TextView tvMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_pick_count;
      TextView tvPickCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPickCount == null) {
        break missingId;
      }

      id = R.id.tv_pick_count1;
      TextView tvPickCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPickCount1 == null) {
        break missingId;
      }

      id = R.id.tv_pick_count2;
      TextView tvPickCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPickCount2 == null) {
        break missingId;
      }

      id = R.id.tv_pick_expand;
      TextView tvPickExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvPickExpand == null) {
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

      // Reached only when all 29 lookups have found a view; the root is cast once here and stored
      // as the private rootView.
      return new ItemCompletedBinding((ConstraintLayout) rootView, dischargeContainer,
          groupDischarge, groupPick, lineDischarge, linePick, pickContainer, rcyDischarge, rcyPick,
          textDischarge, textFinishTime, textOrderMoney, textPick, textPickTime, tvCount,
          tvDischargeCount, tvDischargeCount1, tvDischargeCount2, tvDischargeExpand, tvFinishTime,
          tvMoneyUnit, tvOrderMoney, tvOrderNumber, tvPickCount, tvPickCount1, tvPickCount2,
          tvPickExpand, tvPickTime, tvVolume, tvWeight);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // "com.jalriria.driver:id/tv_weight".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
