/*
 * Binds the item_abnormal_card_info layout, which holds a divider and four pairs of text views for
 * created time, money, remark and order number. inflate creates the tree and always delegates to
 * bind, which finds the eight children by id in a fixed order and builds one instance holding
 * them. A missing child stops the process with a NullPointerException naming its id. No instance
 * is ever built with a null field.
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

import com.jalriria.driver.R;

public final class ItemAbnormalCardInfoBinding implements ViewBinding {
  /**
   * The root view itself, returned by getRoot. It is not found through a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView textCreatedTime;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvRemark;

  /**
   * Reached only from bind, after all eight lookups returned non-null views.
   */
  private ItemAbnormalCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View lineTop,
      @NonNull TextView textCreatedTime, @NonNull TextView textMoney, @NonNull TextView textRemark,
      @NonNull TextView tvCreateTime, @NonNull TextView tvMoney, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.lineTop = lineTop;
    this.textCreatedTime = textCreatedTime;
    this.textMoney = textMoney;
    this.textRemark = textRemark;
    this.tvCreateTime = tvCreateTime;
    this.tvMoney = tvMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbnormalCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent: the root is created detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbnormalCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below, not by the inflater, so the parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_abnormal_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbnormalCardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups follow field order, so a layout missing both text_money and tv_remark is reported as
    // missing text_money, since that check comes first.
    missingId: {
      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.text_created_time;
      TextView textCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreatedTime == null) {
        break missingId;
      }

      id = R.id.text_money;
      TextView textMoney = ViewBindings.findChildViewById(rootView, id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the inflated layout has
      // a different root type.
      return new ItemAbnormalCardInfoBinding((ConstraintLayout) rootView, lineTop, textCreatedTime,
          textMoney, textRemark, tvCreateTime, tvMoney, tvOrderNumber, tvRemark);
    }
    // id holds the lookup that broke out of the block. Its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
