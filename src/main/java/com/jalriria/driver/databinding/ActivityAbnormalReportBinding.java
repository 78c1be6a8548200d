/*
 * Inflates the activity_abnormal_report layout, or wraps a copy that is already inflated, and
 * exposes each of its views as a typed, non-null field. Both inflate overloads end in bind. bind
 * looks up every required id beneath the root and builds the nested title binding from the
 * included layout. Only after every lookup succeeds does it call the private constructor, so an
 * instance never holds a null view. A missing id ends bind with a NullPointerException that names
 * the resource, and a root of the wrong class ends it with a ClassCastException.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;
import com.jalriria.driver.business.widget.rclayout.RcConstraintLayout;
import com.jalriria.driver.business.widget.rclayout.RcTextView;

public final class ActivityAbnormalReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RcConstraintLayout clLogisticsInfo;

  @NonNull
  public final EditText etRemark;

  /**
   * A nested binding rather than a View: bind builds it with BaseLayoutTitleBinding.bind from the
   * view found under R.id.layout_title, so the title's inner views are reached through this
   * object.
   */
  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView textAbnormalType;

  @NonNull
  public final RcTextView textDischarge;

  @NonNull
  public final RcTextView textPick;

  @NonNull
  public final TextView tvAbnormalType;

  @NonNull
  public final RcTextView tvCount;

  @NonNull
  public final TextView tvPickAddress;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUnloadAddress;

  @NonNull
  public final RcTextView tvVolume;

  @NonNull
  public final TextView tvWaybillNumber;

  @NonNull
  public final RcTextView tvWeight;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  private ActivityAbnormalReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RcConstraintLayout clLogisticsInfo, @NonNull EditText etRemark,
      @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull RecyclerView rvImage,
      @NonNull TextView textAbnormalType, @NonNull RcTextView textDischarge,
      @NonNull RcTextView textPick, @NonNull TextView tvAbnormalType, @NonNull RcTextView tvCount,
      @NonNull TextView tvPickAddress, @NonNull TextView tvRemarkCount, @NonNull TextView tvSubmit,
      @NonNull TextView tvUnloadAddress, @NonNull RcTextView tvVolume,
      @NonNull TextView tvWaybillNumber, @NonNull RcTextView tvWeight, @NonNull View viewLine,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.clLogisticsInfo = clLogisticsInfo;
    this.etRemark = etRemark;
    this.layoutTitle = layoutTitle;
    this.rvImage = rvImage;
    this.textAbnormalType = textAbnormalType;
    this.textDischarge = textDischarge;
    this.textPick = textPick;
    this.tvAbnormalType = tvAbnormalType;
    this.tvCount = tvCount;
    this.tvPickAddress = tvPickAddress;
    this.tvRemarkCount = tvRemarkCount;
    this.tvSubmit = tvSubmit;
    this.tvUnloadAddress = tvUnloadAddress;
    this.tvVolume = tvVolume;
    this.tvWaybillNumber = tvWaybillNumber;
    this.tvWeight = tvWeight;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not build layout params for the root, so its layout_*
   * attributes are ignored and the view is returned detached; the caller must place getRoot in a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityAbnormalReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbnormalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is always false
    // here so that it happens only through the explicit addView below; if attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_abnormal_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Worked case: if et_remark were absent, cl_logistics_info is found first, then id is set to
   * R.id.et_remark, the lookup returns null and the block is left, and the message becomes
   * "Missing required view with ID: " followed by that id's full resource name, of the form
   * package:id/et_remark.
   */
  @NonNull
  public static ActivityAbnormalReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and a break leaves the block with that id
    // still set; this is how the code after the block learns which view was missing. Lookups run
    // in a fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.cl_logistics_info;
      // The generic result type is inferred from this local, so a view that has this id but a
      // different class fails here with ClassCastException instead of the missing-id message.
      RcConstraintLayout clLogisticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Any exception from BaseLayoutTitleBinding.bind propagates out of this method unchanged,
      // before the remaining lookups run.
      BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.text_abnormal_type;
      TextView textAbnormalType = ViewBindings.findChildViewById(rootView, id);
      if (textAbnormalType == null) {
        break missingId;
      }

      id = R.id.text_discharge;
      RcTextView textDischarge = ViewBindings.findChildViewById(rootView, id);
      if (textDischarge == null) {
        break missingId;
      }

      id = R.id.text_pick;
      RcTextView textPick = ViewBindings.findChildViewById(rootView, id);
      if (textPick == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_type;
      TextView tvAbnormalType = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalType == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RcTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_pick_address;
      TextView tvPickAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickAddress == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_unload_address;
      TextView tvUnloadAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUnloadAddress == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      RcTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_waybill_number;
      TextView tvWaybillNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWaybillNumber == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      RcTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; the argument order
      // must match the constructor's parameter order exactly.
      return new ActivityAbnormalReportBinding((ConstraintLayout) rootView, clLogisticsInfo,
          etRemark, binding_layoutTitle, rvImage, textAbnormalType, textDischarge, textPick,
          tvAbnormalType, tvCount, tvPickAddress, tvRemarkCount, tvSubmit, tvUnloadAddress,
          tvVolume, tvWaybillNumber, tvWeight, viewLine, viewLine1);
    }
    // getResourceName converts the numeric id kept from the failed lookup into a readable name, so
    // the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
