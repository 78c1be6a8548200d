/*
 * Binds the item_bank_card_add layout. That layout exposes no child views, so the binding only
 * holds its LinearLayout root. bind casts the given view and wraps it without any lookups.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ItemBankCardAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBankCardAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardAddBinding bind(@NonNull View rootView) {
    // There are no child lookups to touch rootView, and casting null succeeds. Without this check,
    // a null root would be wrapped and later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemBankCardAddBinding((LinearLayout) rootView);
  }
}
