/*
 * Binds the activity_order_sign layout to typed fields, including a title bar that is exposed as
 * its own BaseLayoutTitleBinding rather than as a raw view. inflate creates the tree, optionally
 * adds it to the parent and passes it to bind, which resolves each required child by ID in turn
 * and builds the holder. The first child that cannot be found aborts bind with a
 * NullPointerException naming that ID, so no partly filled binding is returned.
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

/**
 * Typed handles to the views of activity_order_sign. Every field is non-null once bind returns,
 * because any absent child makes bind throw instead.
 */
public final class ActivityOrderSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRemark;

  /**
   * Wraps the title layout; its own views are reached through this nested binding, not through
   * fields of this class.
   */
  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView tvSubmit;

  private ActivityOrderSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCardNumber, @NonNull EditText etName, @NonNull EditText etRemark,
      @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull RecyclerView rvImage,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvRemarkCount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etCardNumber = etCardNumber;
    this.etName = etName;
    this.etRemark = etRemark;
    this.layoutTitle = layoutTitle;
    this.rvImage = rvImage;
    this.tvGoodsCount = tvGoodsCount;
    this.tvRemarkCount = tvRemarkCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is manual, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every null check breaks out of this block with id left at the ID that failed, and the code
    // after the block turns that ID into the exception message.
    missingId: {
      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View because the title layout's root is wrapped separately below.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Bound as soon as the title layout is found, before the lookups below; if a later child is
      // absent, this nested binding is dropped along with everything else.
      BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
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

      // The root is cast to ConstraintLayout, so the layout's outer element must be one; the cast
      // is reached only after all eight children have been resolved.
      return new ActivityOrderSignBinding((ConstraintLayout) rootView, etCardNumber, etName,
          etRemark, binding_layoutTitle, rvImage, tvGoodsCount, tvRemarkCount, tvSubmit);
    }
    // id here is the last one assigned before the break, so the message names exactly the missing
    // child, for example et_remark when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
