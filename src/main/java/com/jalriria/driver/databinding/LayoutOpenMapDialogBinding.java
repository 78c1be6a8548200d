/*
 * Binds a dialog layout whose LinearLayout root holds four TextViews, tv_bd, tv_cancel, tv_gd and
 * tv_tx, and exposes them as fields so callers can reach them directly. inflate creates the root
 * detached and adds it to the parent if asked. bind then looks up the four views in that order and
 * throws on the first one absent.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;

public final class LayoutOpenMapDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGd;

  @NonNull
  public final TextView tvTx;

  /**
   * Private: only bind constructs an instance, and only after checking that all four views are
   * non-null.
   */
  private LayoutOpenMapDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBd,
      @NonNull TextView tvCancel, @NonNull TextView tvGd, @NonNull TextView tvTx) {
    this.rootView = rootView;
    this.tvBd = tvBd;
    this.tvCancel = tvCancel;
    this.tvGd = tvGd;
    this.tvTx = tvTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and its own layout attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenMapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView below does it. A true attachToParent with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_open_map_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenMapDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path, and id records which lookup
    // was running when break ran.
    missingId: {
      id = R.id.tv_bd;
      TextView tvBd = ViewBindings.findChildViewById(rootView, id);
      if (tvBd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_gd;
      TextView tvGd = ViewBindings.findChildViewById(rootView, id);
      if (tvGd == null) {
        break missingId;
      }

      id = R.id.tv_tx;
      TextView tvTx = ViewBindings.findChildViewById(rootView, id);
      if (tvTx == null) {
        break missingId;
      }

      // The cast matches the LinearLayout return type of getRoot; a root of another class fails
      // here with ClassCastException.
      return new LayoutOpenMapDialogBinding((LinearLayout) rootView, tvBd, tvCancel, tvGd, tvTx);
    }
    // Turns the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
