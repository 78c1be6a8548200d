/*
 * Binds the views of the up-exception layout to typed, non-null fields for the screen that uses
 * it. The inflate overloads inflate R.layout.activity_up_exception and pass the new view to bind,
 * which also accepts a view inflated elsewhere. bind checks eleven required ids in a fixed order
 * and constructs the binding only when all are present, otherwise throwing with the first missing
 * id's name. Nothing is cached beyond these final references; getRoot returns the view given to
 * bind.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;
import com.jalriria.driver.widget.BaseTitleView;

public final class ActivityUpExceptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final BaseTitleView clTitle;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etQuestionMore;

  @NonNull
  public final LinearLayout llQuestionMore;

  @NonNull
  public final RecyclerView rvLayout;

  @NonNull
  public final TextView tvQuestionDesMore;

  @NonNull
  public final TextView tvQuestionMore;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityUpExceptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCode, @NonNull BaseTitleView clTitle,
      @NonNull ConstraintLayout clType, @NonNull EditText etCode, @NonNull EditText etQuestionMore,
      @NonNull LinearLayout llQuestionMore, @NonNull RecyclerView rvLayout,
      @NonNull TextView tvQuestionDesMore, @NonNull TextView tvQuestionMore,
      @NonNull TextView tvSave, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clCode = clCode;
    this.clTitle = clTitle;
    this.clType = clType;
    this.etCode = etCode;
    this.etQuestionMore = etQuestionMore;
    this.llQuestionMore = llQuestionMore;
    this.rvLayout = rvLayout;
    this.tvQuestionDesMore = tvQuestionDesMore;
    this.tvQuestionMore = tvQuestionMore;
    this.tvSave = tvSave;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attach false and added afterwards, so the layout root, not
   * the parent, reaches bind; attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivityUpExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_up_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so an id that exists but names a view of another
   * class throws ClassCastException. Example: if cl_title is missing, cl_code is found first, id
   * becomes R.id.cl_title, the break skips the return, and the message names cl_title.
   */
  @NonNull
  public static ActivityUpExceptionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.cl_code;
      ConstraintLayout clCode = rootView.findViewById(id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.cl_title;
      BaseTitleView clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ConstraintLayout clType = rootView.findViewById(id);
      if (clType == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_question_more;
      EditText etQuestionMore = rootView.findViewById(id);
      if (etQuestionMore == null) {
        break missingId;
      }

      id = R.id.ll_question_more;
      LinearLayout llQuestionMore = rootView.findViewById(id);
      if (llQuestionMore == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RecyclerView rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.tv_question_des_more;
      TextView tvQuestionDesMore = rootView.findViewById(id);
      if (tvQuestionDesMore == null) {
        break missingId;
      }

      id = R.id.tv_question_more;
      TextView tvQuestionMore = rootView.findViewById(id);
      if (tvQuestionMore == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only once all eleven views were found; the cast needs the root to be a
      // ConstraintLayout.
      return new ActivityUpExceptionBinding((ConstraintLayout) rootView, clCode, clTitle, clType,
          etCode, etQuestionMore, llQuestionMore, rvLayout, tvQuestionDesMore, tvQuestionMore,
          tvSave, tvType);
    }
    // Turns the last assigned id into its package:type/entry name, so the error points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
