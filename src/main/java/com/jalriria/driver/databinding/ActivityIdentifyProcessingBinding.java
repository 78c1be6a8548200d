package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;

/**
 * A view binding class for the layout {@code activity_identify_processing}
 */
public final class ActivityIdentifyProcessingBinding implements ViewBinding {

  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * The main view of the layout identified by {@code layout_title}.
   */
  public final BaseLayoutTitleBinding layoutTitle;

  /**
   * The main view of the layout identified by {@code text_identify_tip}.
   */
  public final TextView textIdentifyTip;

  /**
   * The main view of the layout identified by {@code tv_contact}.
   */
  public final TextView tvContact;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private ActivityIdentifyProcessingBinding(
      ConstraintLayout rootView,
      BaseLayoutTitleBinding layoutTitle,
      TextView textIdentifyTip,
      TextView tvContact
  ) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.textIdentifyTip = textIdentifyTip;
    this.tvContact = tvContact;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityIdentifyProcessingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Inflation never attaches, so bind receives the
   * layout's root, not the parent.
   */
  public static ActivityIdentifyProcessingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identify_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIdentifyProcessingBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title layout's own bind runs here and can throw for its own missing views
      // before the two lookups below are reached.
      BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

      id = R.id.text_identify_tip;
      TextView textIdentifyTip = ViewBindings.findChildViewById(rootView, id);
      if (textIdentifyTip == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      return new ActivityIdentifyProcessingBinding((ConstraintLayout) rootView,
          binding_layoutTitle, textIdentifyTip, tvContact);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
