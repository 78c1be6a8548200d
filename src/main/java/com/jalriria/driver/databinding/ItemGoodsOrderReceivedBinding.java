/*
 * Holds typed references to the views that bind looks up in the R.layout.item_goods_order_received
 * card, so callers can reach them without repeated findViewById calls. Either inflate overload
 * builds the view tree and hands it to bind. bind also accepts a tree inflated elsewhere: it
 * searches each required id in a fixed order and passes the results to the private constructor. A
 * binding is only returned complete, because the first missing id ends the search with a
 * NullPointerException naming that resource. The root must be a MaterialCardView, and it is
 * exposed both through getRoot and as the public rootContainer field.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

/**
 * Instances never change: every field is final and set once by the private constructor, so the
 * only way to get one is through inflate or bind.
 */
public final class ItemGoodsOrderReceivedBinding implements ViewBinding {
  /**
   * The card at the top of the tree is kept private and handed out by getRoot; rootContainer gives
   * public access to the very same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout dischargeContainer;

  /**
   * A ConstraintLayout Group draws nothing itself, but setting its visibility applies to every
   * view it references in the layout, so toggling it shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupDischarge;

  /**
   * Works like groupDischarge: its visibility applies to whichever views the layout assigns to
   * this group.
   */
  @NonNull
  public final Group groupPick;

  @NonNull
  public final View lineDischarge;

  @NonNull
  public final View linePick;

  @NonNull
  public final ConstraintLayout pickContainer;

  @NonNull
  public final ProgressBar progressDischarge;

  /**
   * The binding sets no adapter on either RecyclerView, so the list shows items only once the
   * caller supplies one.
   */
  @NonNull
  public final RecyclerView rcyDischarge;

  @NonNull
  public final RecyclerView rcyPick;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final MaterialCardView rootContainer;

  @NonNull
  public final RcTextView textDischarge;

  @NonNull
  public final TextView textLabelProgress;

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
  public final TextView tvProgress;

  @NonNull
  public final RcTextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final RcTextView tvWeight;

  /**
   * Only reached from bind after every lookup has succeeded, so each argument is non-null; the
   * constructor just stores references and does not touch the views.
   */
  private ItemGoodsOrderReceivedBinding(@NonNull MaterialCardView rootView, @NonNull View bottomLine,
      @NonNull ConstraintLayout dischargeContainer, @NonNull Group groupDischarge,
      @NonNull Group groupPick, @NonNull View lineDischarge, @NonNull View linePick,
      @NonNull ConstraintLayout pickContainer, @NonNull ProgressBar progressDischarge,
      @NonNull RecyclerView rcyDischarge, @NonNull RecyclerView rcyPick,
      @NonNull MaterialCardView rootContainer, @NonNull RcTextView textDischarge,
      @NonNull TextView textLabelProgress, @NonNull RcTextView textPick, @NonNull RcTextView tvCount,
      @NonNull TextView tvDischargeCount, @NonNull TextView tvDischargeCount1,
      @NonNull TextView tvDischargeCount2, @NonNull TextView tvDischargeExpand,
      @NonNull TextView tvPickCount, @NonNull TextView tvPickCount1, @NonNull TextView tvPickCount2,
      @NonNull TextView tvPickExpand, @NonNull TextView tvPickTime, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvProgress, @NonNull RcTextView tvStatus,
      @NonNull TextView tvType, @NonNull RcTextView tvVolume, @NonNull RcTextView tvWeight) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.dischargeContainer = dischargeContainer;
    this.groupDischarge = groupDischarge;
    this.groupPick = groupPick;
    this.lineDischarge = lineDischarge;
    this.linePick = linePick;
    this.pickContainer = pickContainer;
    this.progressDischarge = progressDischarge;
    this.rcyDischarge = rcyDischarge;
    this.rcyPick = rcyPick;
    this.rootContainer = rootContainer;
    this.textDischarge = textDischarge;
    this.textLabelProgress = textLabelProgress;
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
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the card at the top of the tree, the view to attach or display; every public field
   * except rootContainer refers to a view beneath it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that depend on a container are not
   * turned into layout parameters; use the three-argument form when the parent is known.
   */
  @NonNull
  public static ItemGoodsOrderReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsOrderReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps it
    // from attaching; because attaching is done separately, bind receives the layout's own root
    // and not the parent, which inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.item_goods_order_received, parent, false);
    // Passing true with a null parent reaches addView on null and throws a NullPointerException,
    // so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a MaterialCardView; each id is searched among
   * the root's descendants, and the first lookup that yields null ends the labeled block early.
   */
  @NonNull
  public static ItemGoodsOrderReceivedBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    // The block ends with a return, so leaving it by break is the only way to reach the throw
    // below.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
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

      id = R.id.progress_discharge;
      ProgressBar progressDischarge = ViewBindings.findChildViewById(rootView, id);
      if (progressDischarge == null) {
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

      // No lookup is made here and id keeps its previous value; a root of another type fails this
      // cast with ClassCastException instead of the missing-view error.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      id = R.id.text_discharge;
      RcTextView textDischarge = ViewBindings.findChildViewById(rootView, id);
      if (textDischarge == null) {
        break missingId;
      }

      id = R.id.text_label_progress;
      TextView textLabelProgress = ViewBindings.findChildViewById(rootView, id);
      if (textLabelProgress == null) {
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

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      RcTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // The root is cast again for the private field; having passed every null check, all
      // constructor arguments are set.
      return new ItemGoodsOrderReceivedBinding((MaterialCardView) rootView, bottomLine,
          dischargeContainer, groupDischarge, groupPick, lineDischarge, linePick, pickContainer,
          progressDischarge, rcyDischarge, rcyPick, rootContainer, textDischarge, textLabelProgress,
          textPick, tvCount, tvDischargeCount, tvDischargeCount1, tvDischargeCount2,
          tvDischargeExpand, tvPickCount, tvPickCount1, tvPickCount2, tvPickExpand, tvPickTime,
          tvPrice, tvPriceUnit, tvProgress, tvStatus, tvType, tvVolume, tvWeight);
    }
    // getResourceName turns the int id into its full package:type/entry name; for example, if
    // text_pick were absent, id would still hold R.id.text_pick and the message would end with
    // that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding;
    // views after the missing one are not searched at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
