/*
 * Binds the sign-for-goods finish dialog layout, whose root is a NestedScrollView. It exposes
 * fourteen child views: three EditTexts, an ImageView, a RecyclerView and nine TextViews. Both
 * inflate overloads inflate layout_sign_for_goods_finish_dialog and pass the root to bind. bind
 * checks the fourteen ids one by one in field order and throws on the first missing one. Only when
 * all are found does it cast the root and call the private constructor, after which getRoot
 * returns the scroll view typed as NestedScrollView.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class LayoutSignForGoodsFinishDialogBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it with its NestedScrollView type, so callers can use scroll
   * methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvLayout;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsCountNum;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private LayoutSignForGoodsFinishDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etIdNum, @NonNull EditText etName, @NonNull EditText etRemark,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvLayout, @NonNull TextView tvCommit,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsCountNum, @NonNull TextView tvHint,
      @NonNull TextView tvHint2, @NonNull TextView tvIdNum, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.etIdNum = etIdNum;
    this.etName = etName;
    this.etRemark = etRemark;
    this.ivClose = ivClose;
    this.rvLayout = rvLayout;
    this.tvCommit = tvCommit;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsCountNum = tvGoodsCountNum;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvIdNum = tvIdNum;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignForGoodsFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the root comes back
    // detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignForGoodsFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is done by addView, and
    // only when attachToParent is true. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_sign_for_goods_finish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignForGoodsFinishDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a null result breaks here with id set to the view just
    // searched. For example, a layout lacking both tv_hint and tv_name reports tv_hint, the
    // earlier of the two.
    missingId: {
      id = R.id.et_id_num;
      EditText etIdNum = rootView.findViewById(id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RecyclerView rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = rootView.findViewById(id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_count_num;
      TextView tvGoodsCountNum = rootView.findViewById(id);
      if (tvGoodsCountNum == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      TextView tvIdNum = rootView.findViewById(id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Casting to NestedScrollView requires the inflated root to be that type. Otherwise
      // ClassCastException is thrown here instead of the missing-view exception.
      return new LayoutSignForGoodsFinishDialogBinding((NestedScrollView) rootView, etIdNum, etName,
          etRemark, ivClose, rvLayout, tvCommit, tvGoodsCount, tvGoodsCountNum, tvHint, tvHint2,
          tvIdNum, tvName, tvTitle, tvTitle2);
    }
    // getResourceName turns the stored integer id into its full package:type/entry name for the
    // message. It can itself throw Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
