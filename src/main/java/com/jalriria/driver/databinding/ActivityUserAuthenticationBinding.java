/*
 * Holds typed references to the views of the activity_user_authentication layout, so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree from
 * R.layout.activity_user_authentication and passes its root to bind. bind looks up thirty-one
 * child views by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Only bind calls the private constructor, and only after
 * every lookup succeeded, so each public field of a returned instance refers to a view in the tree
 * rooted at getRoot().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ActivityUserAuthenticationBinding implements ViewBinding {
  /**
   * The view that bind received, stored as a ConstraintLayout because bind casts it; it stays
   * private and is reached only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ten ConstraintLayout fields come first, in the same order that bind looks them up and the
   * constructor takes them; none can be null on a returned instance.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clAddress2;

  @NonNull
  public final ConstraintLayout clAddress3;

  @NonNull
  public final ConstraintLayout clAddressMore;

  @NonNull
  public final ConstraintLayout clCertification;

  @NonNull
  public final ConstraintLayout clIdCard;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clPersonId;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * These three EditText fields are the only bound views of an editable type;
   * ActivityUserAuthenticationInfoBinding binds no EditText at all.
   */
  @NonNull
  public final EditText etAddressMore;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPersonId;

  /**
   * bind checks the ImageView fields after the EditText fields, so a layout missing both an
   * EditText id and an ImageView id is reported by the EditText id.
   */
  @NonNull
  public final ImageView ivCertification;

  @NonNull
  public final ImageView ivIdCard1;

  @NonNull
  public final ImageView ivIdCard2;

  @NonNull
  public final ImageView ivTakePhoto1;

  @NonNull
  public final ImageView ivTakePhoto2;

  @NonNull
  public final ImageView ivTakePhotoCertification;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * The eleven TextView fields end the lookup order, with tvUpIdCardHint last: a layout lacking
   * only that id passes thirty lookups before bind throws.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvAddress3;

  @NonNull
  public final TextView tvBackBar;

  @NonNull
  public final TextView tvCertificationHint;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvIdCard1;

  @NonNull
  public final TextView tvIdCard2;

  @NonNull
  public final TextView tvInfoHint;

  @NonNull
  public final TextView tvTitleBar;

  @NonNull
  public final TextView tvUpIdCardHint;

  /**
   * Private, so bind is the one way to build an instance; it stores what it is given without
   * checks. Argument order must match the call in bind exactly, because parameters of the same
   * type, such as the ten ConstraintLayouts, would accept swapped arguments without a compile
   * error.
   */
  private ActivityUserAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clAddress2,
      @NonNull ConstraintLayout clAddress3, @NonNull ConstraintLayout clAddressMore,
      @NonNull ConstraintLayout clCertification, @NonNull ConstraintLayout clIdCard,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clName,
      @NonNull ConstraintLayout clPersonId, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etAddressMore, @NonNull EditText etName, @NonNull EditText etPersonId,
      @NonNull ImageView ivCertification, @NonNull ImageView ivIdCard1,
      @NonNull ImageView ivIdCard2, @NonNull ImageView ivTakePhoto1,
      @NonNull ImageView ivTakePhoto2, @NonNull ImageView ivTakePhotoCertification,
      @NonNull ImageView ivTopBg, @NonNull TextView tvAddress, @NonNull TextView tvAddress2,
      @NonNull TextView tvAddress3, @NonNull TextView tvBackBar,
      @NonNull TextView tvCertificationHint, @NonNull TextView tvCommit,
      @NonNull TextView tvIdCard1, @NonNull TextView tvIdCard2, @NonNull TextView tvInfoHint,
      @NonNull TextView tvTitleBar, @NonNull TextView tvUpIdCardHint) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.clAddress2 = clAddress2;
    this.clAddress3 = clAddress3;
    this.clAddressMore = clAddressMore;
    this.clCertification = clCertification;
    this.clIdCard = clIdCard;
    this.clInfo = clInfo;
    this.clName = clName;
    this.clPersonId = clPersonId;
    this.clTitle = clTitle;
    this.etAddressMore = etAddressMore;
    this.etName = etName;
    this.etPersonId = etPersonId;
    this.ivCertification = ivCertification;
    this.ivIdCard1 = ivIdCard1;
    this.ivIdCard2 = ivIdCard2;
    this.ivTakePhoto1 = ivTakePhoto1;
    this.ivTakePhoto2 = ivTakePhoto2;
    this.ivTakePhotoCertification = ivTakePhotoCertification;
    this.ivTopBg = ivTopBg;
    this.tvAddress = tvAddress;
    this.tvAddress2 = tvAddress2;
    this.tvAddress3 = tvAddress3;
    this.tvBackBar = tvBackBar;
    this.tvCertificationHint = tvCertificationHint;
    this.tvCommit = tvCommit;
    this.tvIdCard1 = tvIdCard1;
    this.tvIdCard2 = tvIdCard2;
    this.tvInfoHint = tvInfoHint;
    this.tvTitleBar = tvTitleBar;
    this.tvUpIdCardHint = tvUpIdCardHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build layout params for the root while attachToRoot stays
   * false; the root is then added by addView only when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids; rootView itself must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityUserAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id it searched
    // for, and the success path returns from inside, so the code after the block runs only on
    // failure. For example, if cl_address is found but cl_address2 is not, id is R.id.cl_address2
    // when control leaves.
    missingId: {
      id = R.id.cl_address;
      ConstraintLayout clAddress = rootView.findViewById(id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_address2;
      ConstraintLayout clAddress2 = rootView.findViewById(id);
      if (clAddress2 == null) {
        break missingId;
      }

      id = R.id.cl_address3;
      ConstraintLayout clAddress3 = rootView.findViewById(id);
      if (clAddress3 == null) {
        break missingId;
      }

      id = R.id.cl_address_more;
      ConstraintLayout clAddressMore = rootView.findViewById(id);
      if (clAddressMore == null) {
        break missingId;
      }

      id = R.id.cl_certification;
      ConstraintLayout clCertification = rootView.findViewById(id);
      if (clCertification == null) {
        break missingId;
      }

      id = R.id.cl_id_card;
      ConstraintLayout clIdCard = rootView.findViewById(id);
      if (clIdCard == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.cl_personId;
      ConstraintLayout clPersonId = rootView.findViewById(id);
      if (clPersonId == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_address_more;
      EditText etAddressMore = rootView.findViewById(id);
      if (etAddressMore == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_personId;
      EditText etPersonId = rootView.findViewById(id);
      if (etPersonId == null) {
        break missingId;
      }

      id = R.id.iv_certification;
      ImageView ivCertification = rootView.findViewById(id);
      if (ivCertification == null) {
        break missingId;
      }

      id = R.id.iv_id_card1;
      ImageView ivIdCard1 = rootView.findViewById(id);
      if (ivIdCard1 == null) {
        break missingId;
      }

      id = R.id.iv_id_card2;
      ImageView ivIdCard2 = rootView.findViewById(id);
      if (ivIdCard2 == null) {
        break missingId;
      }

      id = R.id.iv_take_photo1;
      ImageView ivTakePhoto1 = rootView.findViewById(id);
      if (ivTakePhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_take_photo2;
      ImageView ivTakePhoto2 = rootView.findViewById(id);
      if (ivTakePhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_take_photo_certification;
      ImageView ivTakePhotoCertification = rootView.findViewById(id);
      if (ivTakePhotoCertification == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address2;
      TextView tvAddress2 = rootView.findViewById(id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_address3;
      TextView tvAddress3 = rootView.findViewById(id);
      if (tvAddress3 == null) {
        break missingId;
      }

      id = R.id.tv_back_bar;
      TextView tvBackBar = rootView.findViewById(id);
      if (tvBackBar == null) {
        break missingId;
      }

      id = R.id.tv_certification_hint;
      TextView tvCertificationHint = rootView.findViewById(id);
      if (tvCertificationHint == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_id_card1;
      TextView tvIdCard1 = rootView.findViewById(id);
      if (tvIdCard1 == null) {
        break missingId;
      }

      id = R.id.tv_id_card2;
      TextView tvIdCard2 = rootView.findViewById(id);
      if (tvIdCard2 == null) {
        break missingId;
      }

      id = R.id.tv_info_hint;
      TextView tvInfoHint = rootView.findViewById(id);
      if (tvInfoHint == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TextView tvTitleBar = rootView.findViewById(id);
      if (tvTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_up_id_card_hint;
      TextView tvUpIdCardHint = rootView.findViewById(id);
      if (tvUpIdCardHint == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast of rootView happens only
      // after all thirty-one lookups passed.
      return new ActivityUserAuthenticationBinding((ConstraintLayout) rootView, clAddress,
          clAddress2, clAddress3, clAddressMore, clCertification, clIdCard, clInfo, clName,
          clPersonId, clTitle, etAddressMore, etName, etPersonId, ivCertification, ivIdCard1,
          ivIdCard2, ivTakePhoto1, ivTakePhoto2, ivTakePhotoCertification, ivTopBg, tvAddress,
          tvAddress2, tvAddress3, tvBackBar, tvCertificationHint, tvCommit, tvIdCard1, tvIdCard2,
          tvInfoHint, tvTitleBar, tvUpIdCardHint);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
