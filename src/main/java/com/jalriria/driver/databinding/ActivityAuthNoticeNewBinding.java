/*
 * Maps the activity_auth_notice_new layout onto typed fields: inflate creates the view tree and
 * bind resolves four ids beneath its root. The view found under R.id.topBar is wrapped in a
 * BaseLayoutTitleBinding, the same title binding type that other screens bind under a different
 * id. The object is created only once all four ids resolve; otherwise bind throws, naming the
 * first id that was absent.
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

public final class ActivityAuthNoticeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnReject;

  /**
   * Same binding type as the layoutTitle field on other screens, but bound from the view with id
   * topBar; renaming that id in the layout breaks bind.
   */
  @NonNull
  public final BaseLayoutTitleBinding topBar;

  @NonNull
  public final TextView tvNotice;

  private ActivityAuthNoticeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAgree, @NonNull TextView btnReject,
      @NonNull BaseLayoutTitleBinding topBar, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
    this.topBar = topBar;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthNoticeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView below alone decides attachment; layout params
    // come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_auth_notice_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthNoticeNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records which lookup is running; breaking out with it set lets the code after the block
    // report exactly that view.
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included view is checked for null before BaseLayoutTitleBinding.bind is called, so the
      // missing-id message covers the include itself; anything that bind throws passes through
      // unchanged.
      BaseLayoutTitleBinding binding_topBar = BaseLayoutTitleBinding.bind(topBar);

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException even though all four views were found.
      return new ActivityAuthNoticeNewBinding((ConstraintLayout) rootView, btnAgree, btnReject,
          binding_topBar, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
