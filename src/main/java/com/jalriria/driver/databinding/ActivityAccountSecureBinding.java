/*
 * Wraps the activity_account_secure layout in typed fields: the inflate overloads inflate the
 * layout and pass the root to bind. bind checks four ids in order, builds a nested title binding
 * from the included layout, and creates an instance only when all four are found. Otherwise it
 * throws, naming the first missing id.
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
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;

public final class ActivityAccountSecureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by BaseLayoutTitleBinding.bind from the view with id layout_title, so views inside the
   * include are reached through this object, not found directly.
   */
  @NonNull
  public final BaseLayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final TextView tvIdentifyState;

  @NonNull
  public final TextView tvLogoff;

  private ActivityAccountSecureBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull TextView tvIdentify,
      @NonNull TextView tvIdentifyState, @NonNull TextView tvLogoff) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvIdentify = tvIdentify;
    this.tvIdentifyState = tvIdentifyState;
    this.tvLogoff = tvLogoff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params; attaching happens solely through the
    // addView call guarded below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_secure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break carries the failing id out of
    // this block to the message built below.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_identify;
      TextView tvIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify == null) {
        break missingId;
      }

      id = R.id.tv_identify_state;
      TextView tvIdentifyState = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyState == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      TextView tvLogoff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoff == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another class throws
      // ClassCastException even after every id was found.
      return new ActivityAccountSecureBinding((ConstraintLayout) rootView, binding_layoutTitle,
          tvIdentify, tvIdentifyState, tvLogoff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
