/*
 * Binds the task scan layout's views to typed, non-null fields, so screen code reaches them
 * without repeated lookups. Either inflate overload inflates R.layout.activity_task_scan and hands
 * the new view to bind, or a caller passes an already inflated view straight to bind. bind looks
 * up all twenty required ids below that view and builds the binding only when every one is found;
 * otherwise it throws, naming the first absent id. An instance keeps nothing but these final
 * references, and getRoot returns the same view that bind received.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalriria.components.scan.view.CornerView;
import com.jalriria.driver.R;

public final class ActivityTaskScanBinding implements ViewBinding {
  /**
   * Kept private because getRoot is the ViewBinding accessor for it; it holds the exact view
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerView cnvLeftBottom;

  @NonNull
  public final CornerView cnvLeftTop;

  @NonNull
  public final CornerView cnvRightBottom;

  @NonNull
  public final CornerView cnvRightTop;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final FrameLayout flRect;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView rvLayout;

  @NonNull
  public final TextView textBarcodeTip;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView tvBarcodeCount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrentScan;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewScanLine;

  /**
   * Private so instances come only from bind, which has already null-checked each argument; the
   * constructor itself checks nothing.
   */
  private ActivityTaskScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerView cnvLeftBottom, @NonNull CornerView cnvLeftTop,
      @NonNull CornerView cnvRightBottom, @NonNull CornerView cnvRightTop,
      @NonNull EditText etCode, @NonNull FrameLayout flCamera, @NonNull FrameLayout flRect,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivClear, @NonNull ImageView ivLight,
      @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView rvLayout,
      @NonNull TextView textBarcodeTip, @NonNull TextView textTip, @NonNull TextView tvBarcodeCount,
      @NonNull TextView tvCancel, @NonNull TextView tvCurrentScan, @NonNull TextView tvSubmit,
      @NonNull View viewLine, @NonNull View viewScanLine) {
    this.rootView = rootView;
    this.cnvLeftBottom = cnvLeftBottom;
    this.cnvLeftTop = cnvLeftTop;
    this.cnvRightBottom = cnvRightBottom;
    this.cnvRightTop = cnvRightTop;
    this.etCode = etCode;
    this.flCamera = flCamera;
    this.flRect = flRect;
    this.ivAlbum = ivAlbum;
    this.ivClear = ivClear;
    this.ivLight = ivLight;
    this.layoutTitle = layoutTitle;
    this.rvLayout = rvLayout;
    this.textBarcodeTip = textBarcodeTip;
    this.textTip = textTip;
    this.tvBarcodeCount = tvBarcodeCount;
    this.tvCancel = tvCancel;
    this.tvCurrentScan = tvCurrentScan;
    this.tvSubmit = tvSubmit;
    this.viewLine = viewLine;
    this.viewScanLine = viewScanLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout_ attributes are not resolved against any
   * container; use the three-argument overload when the future parent is known.
   */
  @NonNull
  public static ActivityTaskScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the layout root in hand:
    // with attach true, LayoutInflater returns the parent instead, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_task_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order, so when several are missing only the first is reported. Each
   * lookup searches rootView and its descendants, and the result is cast to the declared type, so
   * a view with the right id but a different class throws ClassCastException rather than breaking
   * out.
   */
  @NonNull
  public static ActivityTaskScanBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.cnv_left_bottom;
      CornerView cnvLeftBottom = rootView.findViewById(id);
      if (cnvLeftBottom == null) {
        break missingId;
      }

      id = R.id.cnv_left_top;
      CornerView cnvLeftTop = rootView.findViewById(id);
      if (cnvLeftTop == null) {
        break missingId;
      }

      id = R.id.cnv_right_bottom;
      CornerView cnvRightBottom = rootView.findViewById(id);
      if (cnvRightBottom == null) {
        break missingId;
      }

      id = R.id.cnv_right_top;
      CornerView cnvRightTop = rootView.findViewById(id);
      if (cnvRightTop == null) {
        break missingId;
      }

      // Example: if et_code is absent, the four corner lookups succeed, id becomes R.id.et_code,
      // this check breaks out, and the message ends with that id's resource name, of the form
      // package:id/et_code.
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.fl_camera;
      FrameLayout flCamera = rootView.findViewById(id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.fl_rect;
      FrameLayout flRect = rootView.findViewById(id);
      if (flRect == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RecyclerView rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.text_barcode_tip;
      TextView textBarcodeTip = rootView.findViewById(id);
      if (textBarcodeTip == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.tv_barcode_count;
      TextView tvBarcodeCount = rootView.findViewById(id);
      if (tvBarcodeCount == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_current_scan;
      TextView tvCurrentScan = rootView.findViewById(id);
      if (tvCurrentScan == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_scan_line;
      View viewScanLine = rootView.findViewById(id);
      if (viewScanLine == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout.
      return new ActivityTaskScanBinding((ConstraintLayout) rootView, cnvLeftBottom, cnvLeftTop,
          cnvRightBottom, cnvRightTop, etCode, flCamera, flRect, ivAlbum, ivClear, ivLight,
          layoutTitle, rvLayout, textBarcodeTip, textTip, tvBarcodeCount, tvCancel, tvCurrentScan,
          tvSubmit, viewLine, viewScanLine);
    }
    // id still holds the value set just before the failed check, and getResourceName turns it into
    // a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a returned binding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
