package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding;
import com.jalriria.driver.business.widget.RequiredTextView;

/**
 * A view binding class for the layout {@code activity_idcard_info}
 */
public final class ActivityIdcardInfoBinding implements ViewBinding {

  /**
   * Root of the inflated layout. bind requires it to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * The main view of the layout identified by {@code card_view}.
   */
  public final CardView cardView;

  /**
   * The main view of the layout identified by {@code iv_card1}.
   */
  public final ImageView ivCard1;

  /**
   * The main view of the layout identified by {@code iv_card2}.
   */
  public final ImageView ivCard2;

  /**
   * The main view of the layout identified by {@code layout_title}.
   */
  public final BaseLayoutTitleGrayBinding layoutTitle;

  /**
   * The main view of the layout identified by {@code text_address}.
   */
  public final RequiredTextView textAddress;

  /**
   * The main view of the layout identified by {@code text_front}.
   */
  public final RequiredTextView textFront;

  /**
   * The main view of the layout identified by {@code text_id_card}.
   */
  public final RequiredTextView textIdCard;

  /**
   * The main view of the layout identified by {@code text_name}.
   */
  public final RequiredTextView textName;

  /**
   * The main view of the layout identified by {@code text_reverse_side}.
   */
  public final RequiredTextView textReverseSide;

  /**
   * The main view of the layout identified by {@code text_time}.
   */
  public final RequiredTextView textTime;

  /**
   * The main view of the layout identified by {@code tv_address}.
   */
  public final TextView tvAddress;

  /**
   * The main view of the layout identified by {@code tv_id_card}.
   */
  public final TextView tvIdCard;

  /**
   * The main view of the layout identified by {@code tv_name}.
   */
  public final TextView tvName;

  /**
   * The main view of the layout identified by {@code tv_time}.
   */
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded. layoutTitle arrives as a nested
   * binding, not a view.
   */
  private ActivityIdcardInfoBinding(
      ConstraintLayout rootView,
      CardView cardView,
      ImageView ivCard1,
      ImageView ivCard2,
      BaseLayoutTitleGrayBinding layoutTitle,
      RequiredTextView textAddress,
      RequiredTextView textFront,
      RequiredTextView textIdCard,
      RequiredTextView textName,
      RequiredTextView textReverseSide,
      RequiredTextView textTime,
      TextView tvAddress,
      TextView tvIdCard,
      TextView tvName,
      TextView tvTime
  ) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.layoutTitle = layoutTitle;
    this.textAddress = textAddress;
    this.textFront = textFront;
    this.textIdCard = textIdCard;
    this.textName = textName;
    this.textReverseSide = textReverseSide;
    this.textTime = textTime;
    this.tvAddress = tvAddress;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must attach getRoot itself. No parent LayoutParams are applied to the root.
   */
  public static ActivityIdcardInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView. Inflation itself never attaches, so
   * bind always receives the layout's own root.
   */
  public static ActivityIdcardInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_idcard_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, checked in the order below. A wrong
   * view class or root type throws ClassCastException instead.
   */
  public static ActivityIdcardInfoBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_card1;
      ImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.iv_card2;
      ImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // layout_title is an included layout. It is looked up as a plain View so that any root type
      // is accepted, then handed to its own binding.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. If the included layout lacks one of
      // its own views, that failure is thrown from here, before any id missing later in this
      // method.
      BaseLayoutTitleGrayBinding binding_layoutTitle = BaseLayoutTitleGrayBinding.bind(layoutTitle);

      id = R.id.text_address;
      RequiredTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_front;
      RequiredTextView textFront = ViewBindings.findChildViewById(rootView, id);
      if (textFront == null) {
        break missingId;
      }

      id = R.id.text_id_card;
      RequiredTextView textIdCard = ViewBindings.findChildViewById(rootView, id);
      if (textIdCard == null) {
        break missingId;
      }

      id = R.id.text_name;
      RequiredTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_reverse_side;
      RequiredTextView textReverseSide = ViewBindings.findChildViewById(rootView, id);
      if (textReverseSide == null) {
        break missingId;
      }

      id = R.id.text_time;
      RequiredTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fourteen views exist.
      return new ActivityIdcardInfoBinding((ConstraintLayout) rootView, cardView, ivCard1, ivCard2,
          binding_layoutTitle, textAddress, textFront, textIdCard, textName, textReverseSide,
          textTime, tvAddress, tvIdCard, tvName, tvTime);
    }
    // Reached only through a break, so id is the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
