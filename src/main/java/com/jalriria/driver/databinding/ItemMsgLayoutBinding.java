/*
 * Gives typed access to the views of R.layout.item_msg_layout, whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, which searches iv_bugle, msg_tip, tv_msg_content,
 * tv_msg_time and tv_msg_title in that order beneath the root and then calls the private
 * constructor. An absent id stops the search and raises a NullPointerException carrying that id's
 * resource name, so no field is null on a returned instance.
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
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.jalriria.driver.R;

public final class ItemMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBugle;

  /**
   * Typed as the roundview library's RoundTextView, not a platform view; if the layout declares
   * another class for msg_tip, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView msgTip;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  private ItemMsgLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBugle,
      @NonNull RoundTextView msgTip, @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.ivBugle = ivBugle;
    this.msgTip = msgTip;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand form with no parent and no attaching; the caller places getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given, so the returned view is
    // always this layout's root and bind can search beneath it.
    View root = inflater.inflate(R.layout.item_msg_layout, parent, false);
    // Calling with true and a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first, so when a search returns null the break leaves id pointing at
   * the view that was not found.
   */
  @NonNull
  public static ItemMsgLayoutBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bugle;
      ImageView ivBugle = ViewBindings.findChildViewById(rootView, id);
      if (ivBugle == null) {
        break missingId;
      }

      id = R.id.msg_tip;
      RoundTextView msgTip = ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      return new ItemMsgLayoutBinding((ConstraintLayout) rootView, ivBugle, msgTip, tvMsgContent,
          tvMsgTime, tvMsgTitle);
    }
    // The id is converted to its full resource name only on failure, so the message names the
    // missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
