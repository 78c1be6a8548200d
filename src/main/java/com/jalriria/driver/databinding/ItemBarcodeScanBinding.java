/*
 * Binds the item_barcode_scan layout. Its root ConstraintLayout is exposed both as the root and as
 * layoutBarcodeScan, alongside two text views found by id. inflate builds the tree and passes it
 * to bind. bind throws a NullPointerException naming the first missing text view.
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

public final class ItemBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBarcodeScan;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCount;

  private ItemBarcodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBarcodeScan, @NonNull TextView tvBarcode,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.layoutBarcodeScan = layoutBarcodeScan;
    this.tvBarcode = tvBarcode;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarcodeScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root is not looked up: it carries this id itself, so layoutBarcodeScan and getRoot
      // return the same object. A non-ConstraintLayout root fails here with ClassCastException,
      // before any id check.
      ConstraintLayout layoutBarcodeScan = (ConstraintLayout) rootView;

      // tv_barcode is checked before tv_count, so if both are missing the message names
      // tv_barcode.
      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments are the same view, cast twice.
      return new ItemBarcodeScanBinding((ConstraintLayout) rootView, layoutBarcodeScan, tvBarcode,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
