/*
 * Turns the activity_attachment layout into a binding whose fields are its views. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up six ids in a fixed order,
 * wraps the included title in its own binding, and builds the object only when every id resolves.
 * A missing id produces a NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;

public final class ActivityAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRemark;

  /**
   * A ConstraintLayout Group, itself a View subclass, so it is found by the same id lookup;
   * setting its visibility applies to every view it references in the layout.
   */
  @NonNull
  public final Group groupRemark;

  /**
   * Nested binding created from the included layout's root view; its own fields give access to the
   * title's child views.
   */
  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ActivityAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRemark, @NonNull Group groupRemark,
      @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull RecyclerView rvImage,
      @NonNull TextView tvRemarkCount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.groupRemark = groupRemark;
    this.layoutTitle = layoutTitle;
    this.rvImage = rvImage;
    this.tvRemarkCount = tvRemarkCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below. A true
    // flag with a null parent therefore fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is overwritten before each one; a null result breaks out
    // with id naming that view. For example, if group_remark is absent, the message names
    // group_remark even though et_remark was found.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.group_remark;
      Group groupRemark = ViewBindings.findChildViewById(rootView, id);
      if (groupRemark == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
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

      // Reached only when all six lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityAttachmentBinding((ConstraintLayout) rootView, etRemark, groupRemark,
          binding_layoutTitle, rvImage, tvRemarkCount, tvSubmit);
    }
    // A missing required view is reported as a NullPointerException whose message is built from
    // the failed id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
