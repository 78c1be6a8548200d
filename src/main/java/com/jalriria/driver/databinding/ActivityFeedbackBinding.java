/*
 * Binds the activity_feedback layout: two EditText fields, a nested BaseLayoutTitleBinding and
 * three TextView fields. inflate inflates the layout and hands its root to bind. bind checks six
 * ids in field order and throws a NullPointerException naming the first one missing. Otherwise it
 * builds a holder whose references never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etFeedback;

  /**
   * A nested BaseLayoutTitleBinding built from the view under layout_title, not a View. The
   * title's inner views are reached through it.
   */
  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView textContact;

  @NonNull
  public final TextView tvFeedbackCount;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContact,
      @NonNull EditText etFeedback, @NonNull BaseLayoutTitleBinding layoutTitle,
      @NonNull TextView textContact, @NonNull TextView tvFeedbackCount,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etFeedback = etFeedback;
    this.layoutTitle = layoutTitle;
    this.textContact = textContact;
    this.tvFeedbackCount = tvFeedbackCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, which bind casts to
    // ConstraintLayout. It is attached by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // et_contact is checked first, so a layout missing both et_contact and tv_submit reports
      // et_contact.
      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates as is, not as the missing-id error below.
      BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

      id = R.id.text_contact;
      TextView textContact = ViewBindings.findChildViewById(rootView, id);
      if (textContact == null) {
        break missingId;
      }

      id = R.id.tv_feedback_count;
      TextView tvFeedbackCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, etContact, etFeedback,
          binding_layoutTitle, textContact, tvFeedbackCount, tvSubmit);
    }
    // Example: with only tv_feedback_count absent, the first four checks pass and id is
    // R.id.tv_feedback_count at the break, so the message ends in id/tv_feedback_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
