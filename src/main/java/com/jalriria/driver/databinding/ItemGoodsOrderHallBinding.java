/*
 * Wraps the card view inflated from the item_goods_order_hall layout and holds typed references to
 * its child views. inflate inflates the layout and hands the result to bind, and bind may also be
 * called directly on a view already inflated from that layout. bind looks up twenty-nine child ids
 * in a fixed order and throws on the first missing one, so every public field of a constructed
 * instance is non-null. The card root is exposed twice, through getRoot and through rootContainer,
 * and both hold the same object.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalriria.driver.R;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

public final class ItemGoodsOrderHallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnReceiveOrder;

  @NonNull
  public final LinearLayout clReceiveOrder;

  @NonNull
  public final ConstraintLayout dischargeContainer;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation to all the
   * views it references, so changing this group's visibility shows or hides each view it lists at
   * once.
   */
  @NonNull
  public final Group groupDischarge;

  @NonNull
  public final Group groupPick;

  /**
   * Despite its name, this is a child ConstraintLayout found by id inside the card, not the
   * binding's root. Use getRoot or rootContainer for the card itself.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View lineDischarge;

  @NonNull
  public final View linePick;

  @NonNull
  public final ConstraintLayout pickContainer;

  /**
   * bind only locates this RecyclerView and the pick one below it. Nothing in this class sets an
   * adapter on either, so that is left to the caller.
   */
  @NonNull
  public final RecyclerView rcyDischarge;

  @NonNull
  public final RecyclerView rcyPick;

  @NonNull
  public final MaterialCardView rootContainer;

  @NonNull
  public final RcTextView textDischarge;

  @NonNull
  public final RcTextView textPick;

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
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final RcTextView tvWeight;

  /**
   * Private so that instances come only from bind, after every child reference has been checked
   * for null.
   */
  private ItemGoodsOrderHallBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnReceiveOrder, @NonNull LinearLayout clReceiveOrder,
      @NonNull ConstraintLayout dischargeContainer, @NonNull Group groupDischarge,
      @NonNull Group groupPick, @NonNull ConstraintLayout layoutRoot, @NonNull View lineDischarge,
      @NonNull View linePick, @NonNull ConstraintLayout pickContainer,
      @NonNull RecyclerView rcyDischarge, @NonNull RecyclerView rcyPick,
      @NonNull MaterialCardView rootContainer, @NonNull RcTextView textDischarge,
      @NonNull RcTextView textPick, @NonNull RcTextView tvCount,
      @NonNull TextView tvDischargeCount, @NonNull TextView tvDischargeCount1,
      @NonNull TextView tvDischargeCount2, @NonNull TextView tvDischargeExpand,
      @NonNull TextView tvPickCount, @NonNull TextView tvPickCount1,
      @NonNull TextView tvPickCount2, @NonNull TextView tvPickExpand,
      @NonNull TextView tvPickTime, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvTimer, @NonNull TextView tvType, @NonNull RcTextView tvVolume,
      @NonNull RcTextView tvWeight) {
    this.rootView = rootView;
    this.btnReceiveOrder = btnReceiveOrder;
    this.clReceiveOrder = clReceiveOrder;
    this.dischargeContainer = dischargeContainer;
    this.groupDischarge = groupDischarge;
    this.groupPick = groupPick;
    this.layoutRoot = layoutRoot;
    this.lineDischarge = lineDischarge;
    this.linePick = linePick;
    this.pickContainer = pickContainer;
    this.rcyDischarge = rcyDischarge;
    this.rcyPick = rcyPick;
    this.rootContainer = rootContainer;
    this.textDischarge = textDischarge;
    this.textPick = textPick;
    this.tvCount = tvCount;
    this.tvDischargeCount = tvDischargeCount;
    this.tvDischargeCount1 = tvDischargeCount1;
    this.tvDischargeCount2 = tvDischargeCount2;
    this.tvDischargeExpand = tvDischargeExpand;
    this.tvPickCount = tvPickCount;
    this.tvPickCount1 = tvPickCount1;
    this.tvPickCount2 = tvPickCount2;
    this.tvPickExpand = tvPickExpand;
    this.tvPickTime = tvPickTime;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvTimer = tvTimer;
    this.tvType = tvType;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the card passed to bind, never layoutRoot, which is a child inside it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsOrderHallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card's layout attributes are not resolved against a
    // container; prefer the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsOrderHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params; attaching, if
    // requested, is done by addView so that the inflated card, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_goods_order_hall, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsOrderHallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each null lookup jumps past the return to the throw at the end, with id naming that lookup.
    // Because lookups run in a fixed order, the first missing one wins: if tv_pick_count1 and
    // tv_weight are both absent, only tv_pick_count1 is reported.
    missingId: {
      id = R.id.btn_receive_order;
      TextView btnReceiveOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveOrder == null) {
        break missingId;
      }

      id = R.id.cl_receive_order;
      LinearLayout clReceiveOrder = ViewBindings.findChildViewById(rootView, id);
      if (clReceiveOrder == null) {
        break missingId;
      }

      id = R.id.discharge_container;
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

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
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

      // The card is the view bind was given, so it is taken by a cast rather than by an id lookup,
      // which searches only beneath that view. The cast sits between lookups, so order matters. If
      // rootView is not a MaterialCardView and one of the first eleven ids is missing, the
      // missing-view exception is thrown. If those eleven are all present, a ClassCastException is
      // thrown here before the remaining lookups run.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      id = R.id.text_discharge;
      RcTextView textDischarge = ViewBindings.findChildViewById(rootView, id);
      if (textDischarge == null) {
        break missingId;
      }

      id = R.id.text_pick;
      RcTextView textPick = ViewBindings.findChildViewById(rootView, id);
      if (textPick == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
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

      // Casting rootView again yields the same object already held in rootContainer, so the
      // private root and the public field always match.
      return new ItemGoodsOrderHallBinding((MaterialCardView) rootView, btnReceiveOrder,
          clReceiveOrder, dischargeContainer, groupDischarge, groupPick, layoutRoot, lineDischarge,
          linePick, pickContainer, rcyDischarge, rcyPick, rootContainer, textDischarge, textPick,
          tvCount, tvDischargeCount, tvDischargeCount1, tvDischargeCount2, tvDischargeExpand,
          tvPickCount, tvPickCount1, tvPickCount2, tvPickExpand, tvPickTime, tvPrice, tvPriceUnit,
          tvTimer, tvType, tvVolume, tvWeight);
    }
    // getResourceName expands the numeric id into its package:type/name form, so the message names
    // the layout id that was absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
