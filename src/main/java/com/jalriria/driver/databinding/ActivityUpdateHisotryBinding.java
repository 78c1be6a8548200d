/*
 * Binds the three required views of the update history layout to non-null fields. inflate creates
 * R.layout.activity_update_hisotry and passes it to bind, which looks up each id in order and
 * throws naming the first one missing. getRoot returns the view handed to bind.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;
import com.jalriria.driver.widget.BaseTitleView;

public final class ActivityUpdateHisotryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitleView clTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewEmpty;

  private ActivityUpdateHisotryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitleView clTitle, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewEmpty) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.recyclerView = recyclerView;
    this.recyclerViewEmpty = recyclerViewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateHisotryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching, if asked, happens after inflation, so bind gets the layout root; parent must then
   * be non-null.
   */
  @NonNull
  public static ActivityUpdateHisotryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_hisotry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error: if both recycler_view and recycler_view_empty are absent,
   * only recycler_view is named, since the first failed check breaks out.
   */
  @NonNull
  public static ActivityUpdateHisotryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.cl_title;
      BaseTitleView clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_empty;
      RecyclerView recyclerViewEmpty = rootView.findViewById(id);
      if (recyclerViewEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityUpdateHisotryBinding((ConstraintLayout) rootView, clTitle, recyclerView,
          recyclerViewEmpty);
    }
    // Converts the failing id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
