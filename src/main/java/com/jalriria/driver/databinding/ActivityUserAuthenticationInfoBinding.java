/*
 * Gives typed access to twenty-three child views of the activity_user_authentication_info layout.
 * Both inflate overloads inflate that layout and pass its root to bind, which finds each child by
 * id in field order. bind stops at the first absent id and throws a NullPointerException naming
 * it; when every id is present it calls the private constructor, which only stores the references.
 * Unlike ActivityUserAuthenticationBinding, each bound child is a ConstraintLayout, ImageView or
 * TextView, so tvName, tvPhone and tvAddressMore are read-only TextView fields, and there is no
 * tvCommit field.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ActivityUserAuthenticationInfoBinding implements ViewBinding {
  /**
   * Private; getRoot() is its only accessor and returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddress;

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

  /**
   * clPhone and tvPhone exist only in this binding; bind checks cl_phone between cl_name and
   * cl_title.
   */
  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivCertification;

  @NonNull
  public final ImageView ivIdCard1;

  @NonNull
  public final ImageView ivIdCard2;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvAddress;

  /**
   * tvAddressMore is a TextView under id tv_address_more, whereas the other authentication binding
   * binds et_address_more as an EditText.
   */
  @NonNull
  public final TextView tvAddressMore;

  @NonNull
  public final TextView tvBackBar;

  @NonNull
  public final TextView tvCertificationHint;

  @NonNull
  public final TextView tvIdCard1;

  @NonNull
  public final TextView tvIdCard2;

  @NonNull
  public final TextView tvInfoHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitleBar;

  @NonNull
  public final TextView tvUpIdCardHint;

  /**
   * Stores the root and twenty-three children without checks. bind is its sole caller and passes
   * them in parameter order, which must stay aligned because many neighbouring parameters share a
   * type.
   */
  private ActivityUserAuthenticationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clAddressMore,
      @NonNull ConstraintLayout clCertification, @NonNull ConstraintLayout clIdCard,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clName,
      @NonNull ConstraintLayout clPhone, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivCertification, @NonNull ImageView ivIdCard1,
      @NonNull ImageView ivIdCard2, @NonNull ImageView ivTopBg, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressMore, @NonNull TextView tvBackBar,
      @NonNull TextView tvCertificationHint, @NonNull TextView tvIdCard1,
      @NonNull TextView tvIdCard2, @NonNull TextView tvInfoHint, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvTitleBar, @NonNull TextView tvUpIdCardHint) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.clAddressMore = clAddressMore;
    this.clCertification = clCertification;
    this.clIdCard = clIdCard;
    this.clInfo = clInfo;
    this.clName = clName;
    this.clPhone = clPhone;
    this.clTitle = clTitle;
    this.ivCertification = ivCertification;
    this.ivIdCard1 = ivIdCard1;
    this.ivIdCard2 = ivIdCard2;
    this.ivTopBg = ivTopBg;
    this.tvAddress = tvAddress;
    this.tvAddressMore = tvAddressMore;
    this.tvBackBar = tvBackBar;
    this.tvCertificationHint = tvCertificationHint;
    this.tvIdCard1 = tvIdCard1;
    this.tvIdCard2 = tvIdCard2;
    this.tvInfoHint = tvInfoHint;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTitleBar = tvTitleBar;
    this.tvUpIdCardHint = tvUpIdCardHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere until the caller adds
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityUserAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so that the root gets layout params from it. Attaching
   * happens afterwards through addView, and only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityUserAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_authentication_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field-declaration order, and the first failure stops the rest, so a later
   * absent id goes unreported until the earlier one is present.
   */
  @NonNull
  public static ActivityUserAuthenticationInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A layout lacking only tv_phone passes twenty lookups, then breaks with id set to
    // R.id.tv_phone, and the thrown message carries that resource name.
    missingId: {
      id = R.id.cl_address;
      ConstraintLayout clAddress = rootView.findViewById(id);
      if (clAddress == null) {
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

      id = R.id.cl_phone;
      ConstraintLayout clPhone = rootView.findViewById(id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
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

      id = R.id.tv_address_more;
      TextView tvAddressMore = rootView.findViewById(id);
      if (tvAddressMore == null) {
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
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

      // Reached only when every lookup succeeded; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new ActivityUserAuthenticationInfoBinding((ConstraintLayout) rootView, clAddress,
          clAddressMore, clCertification, clIdCard, clInfo, clName, clPhone, clTitle, ivCertification,
          ivIdCard1, ivIdCard2, ivTopBg, tvAddress, tvAddressMore, tvBackBar, tvCertificationHint,
          tvIdCard1, tvIdCard2, tvInfoHint, tvName, tvPhone, tvTitleBar, tvUpIdCardHint);
    }
    // Converts the failing id into its resource name for the message; this line runs only after a
    // break, because the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
