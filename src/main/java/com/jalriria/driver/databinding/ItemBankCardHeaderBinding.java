/*
 * Holds typed references to the two text views of the item_bank_card_header layout under a
 * ConstraintLayout root. Callers either inflate, which creates the tree and can add it to a
 * parent, or call bind on an existing tree. Both paths end in one bind pass that throws as soon as
 * either ID is absent.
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

import com.jalriria.driver.R;

public final class ItemBankCardHeaderBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textCardCount;

  @NonNull
  public final TextView tvCardCount;

  private ItemBankCardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textCardCount, @NonNull TextView tvCardCount) {
    this.rootView = rootView;
    this.textCardCount = textCardCount;
    this.tvCardCount = tvCardCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding afterwards keeps parent's layout params while this method
    // decides attachment; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_bank_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss, so when both IDs are absent
      // only text_card_count is reported.
      id = R.id.text_card_count;
      TextView textCardCount = rootView.findViewById(id);
      if (textCardCount == null) {
        break missingId;
      }

      id = R.id.tv_card_count;
      TextView tvCardCount = rootView.findViewById(id);
      if (tvCardCount == null) {
        break missingId;
      }

      return new ItemBankCardHeaderBinding((ConstraintLayout) rootView, textCardCount,
          tvCardCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
