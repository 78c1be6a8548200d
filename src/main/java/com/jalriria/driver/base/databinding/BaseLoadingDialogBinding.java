/*
 * Binds the views of the base_loading_dialog layout. inflate builds the layout without attaching
 * it, adds it to parent only when asked, then hands the root to bind. bind looks up the progress
 * bar and the text view by id and wraps them with the root in an immutable holder. It throws
 * rather than returning a partial binding, so a caller gets either every view or an exception.
 */
package com.jalriria.driver.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.base.R;

public final class BaseLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar ivDialog;

  @NonNull
  public final TextView tvDialog;

  private BaseLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar ivDialog,
      @NonNull TextView tvDialog) {
    this.rootView = rootView;
    this.ivDialog = ivDialog;
    this.tvDialog = tvDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself instead of the parent, and attaching
    // is done by hand below. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.base_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view. Lookups
    // run in field order, so a layout missing both views reports iv_dialog.
    missingId: {
      id = R.id.iv_dialog;
      ProgressBar ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.tv_dialog;
      TextView tvDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BaseLoadingDialogBinding((LinearLayout) rootView, ivDialog, tvDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
