/*
 * Wraps dialog_selected_up_loading_image and resolves its three text entries in a fixed order:
 * tv_clean, then tv_up_loading_photo, then tv_up_loading_qr_code. bind stops at the first entry
 * that is missing and reports only that one, so a layout lacking several of them shows a single
 * error per run. The inflate overloads only create the view tree before passing it to bind; the
 * binding stores the root and the three views and nothing else.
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

/**
 * Typed handles to the views of dialog_selected_up_loading_image: the two upload choices and
 * the cancel entry.
 */
public final class DialogSelectedUpLoadingImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvUpLoadingPhoto;

  @NonNull
  public final TextView tvUpLoadingQrCode;

  /**
   * Private, so callers always get views that bind has already checked are present.
   */
  private DialogSelectedUpLoadingImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClean, @NonNull TextView tvUpLoadingPhoto,
      @NonNull TextView tvUpLoadingQrCode) {
    this.rootView = rootView;
    this.tvClean = tvClean;
    this.tvUpLoadingPhoto = tvUpLoadingPhoto;
    this.tvUpLoadingQrCode = tvUpLoadingQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedUpLoadingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedUpLoadingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent afterwards only when asked, so the
    // return value is the dialog's own root; addView needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_selected_up_loading_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedUpLoadingImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup assigns id first, so a break leaves the id of the entry that failed; any later
    // entries are never looked up.
    missingId: {
      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_up_loading_photo;
      TextView tvUpLoadingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUpLoadingPhoto == null) {
        break missingId;
      }

      // Checked last, so this entry is reported missing only when the other two were found.
      id = R.id.tv_up_loading_qr_code;
      TextView tvUpLoadingQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUpLoadingQrCode == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new DialogSelectedUpLoadingImageBinding((LinearLayout) rootView, tvClean,
          tvUpLoadingPhoto, tvUpLoadingQrCode);
    }
    // The message uses the id's resource name, for example the form package:id/tv_clean, not the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
