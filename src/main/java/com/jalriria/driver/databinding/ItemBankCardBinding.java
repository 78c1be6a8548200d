/*
 * Binds the item_bank_card layout: one card image and three text views. inflate produces the view
 * tree and hands it to bind, which looks up the four children by id and keeps them in an immutable
 * instance. Binding fails with a NullPointerException naming the first missing child, so every
 * field of a returned instance is non-null.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;

public final class ItemBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvCardNumberLast;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvCardTypeName;

  /**
   * Only bind calls this, passing views that all passed their null checks.
   */
  private ItemBankCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull TextView tvCardNumberLast, @NonNull TextView tvCardType,
      @NonNull TextView tvCardTypeName) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.tvCardNumberLast = tvCardNumberLast;
    this.tvCardType = tvCardType;
    this.tvCardTypeName = tvCardTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent is used only for layout params, and addView below
    // handles attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Order matters only for the error text. If tv_card_type and tv_card_type_name are both
    // absent, tv_card_type is named.
    missingId: {
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_card_number_last;
      TextView tvCardNumberLast = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberLast == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_card_type_name;
      TextView tvCardTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemBankCardBinding((ConstraintLayout) rootView, ivCard, tvCardNumberLast,
          tvCardType, tvCardTypeName);
    }
    // id still holds the lookup that failed when control arrives here through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
