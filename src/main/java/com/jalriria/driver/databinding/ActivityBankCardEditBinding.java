/*
 * Binds the views of the bank card edit layout to typed public fields, so callers reach each view
 * through a field instead of looking it up by id. Either inflate overload builds the view tree
 * from R.layout.activity_bank_card_edit and hands its root to bind. bind looks up each required
 * view in a fixed order, wraps the included title view in its own binding, and only then calls the
 * private constructor. If a view is missing, bind throws before any instance exists, so every
 * field of a built binding is set once and is never null.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;
import com.jalriria.driver.widget.SpaceEditText;

/**
 * Holds final references into a single inflated view tree. The binding keeps no other state, so it
 * stays valid only while that tree is the one on screen.
 */
public final class ActivityBankCardEditBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the view it is given to
     * ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbCheck;

    /**
     * Typed as the app's SpaceEditText rather than EditText, so callers get that class's own
     * members. The view with this id in the layout must be of that type, or the assignment in bind
     * fails with a ClassCastException.
     */
    @NonNull
    public final SpaceEditText etCardNumber;

    @NonNull
    public final TextInputLayout etCardNumberLayout;

    @NonNull
    public final EditText etCardType;

    @NonNull
    public final TextInputLayout etCardTypeLayout;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final TextInputLayout etPhoneNumberLayout;

    @NonNull
    public final ImageView ivBankCardScan;

    /**
     * Holds a nested binding rather than a View. It is built in bind from the view found under
     * R.id.layout_title.
     */
    @NonNull
    public final BaseLayoutTitleBinding layoutTitle;

    /**
     * line1, line2 and line3 are plain Views. bind only checks that they exist.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final TextView textAgreement;

    @NonNull
    public final TextView textCardNumber;

    @NonNull
    public final TextView textCardType;

    @NonNull
    public final TextView textHolder;

    @NonNull
    public final TextView textPhoneNumber;

    @NonNull
    public final TextView textTip;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvUserPrivacy;

    /**
     * Private, so bind is the only way to get an instance, and it is called only after every
     * lookup has returned a view.
     */
    private ActivityBankCardEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox cbCheck, @NonNull SpaceEditText etCardNumber,
            @NonNull TextInputLayout etCardNumberLayout, @NonNull EditText etCardType,
            @NonNull TextInputLayout etCardTypeLayout, @NonNull EditText etPhoneNumber,
            @NonNull TextInputLayout etPhoneNumberLayout, @NonNull ImageView ivBankCardScan,
            @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull View line1, @NonNull View line2,
            @NonNull View line3, @NonNull TextView textAgreement, @NonNull TextView textCardNumber,
            @NonNull TextView textCardType, @NonNull TextView textHolder,
            @NonNull TextView textPhoneNumber, @NonNull TextView textTip, @NonNull TextView tvName,
            @NonNull TextView tvNext, @NonNull TextView tvUserAgreement,
            @NonNull TextView tvUserPrivacy) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.etCardNumber = etCardNumber;
        this.etCardNumberLayout = etCardNumberLayout;
        this.etCardType = etCardType;
        this.etCardTypeLayout = etCardTypeLayout;
        this.etPhoneNumber = etPhoneNumber;
        this.etPhoneNumberLayout = etPhoneNumberLayout;
        this.ivBankCardScan = ivBankCardScan;
        this.layoutTitle = layoutTitle;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.textAgreement = textAgreement;
        this.textCardNumber = textCardNumber;
        this.textCardType = textCardType;
        this.textHolder = textHolder;
        this.textPhoneNumber = textPhoneNumber;
        this.textTip = textTip;
        this.tvName = tvName;
        this.tvNext = tvNext;
        this.tvUserAgreement = tvUserAgreement;
        this.tvUserPrivacy = tvUserPrivacy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankCardEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankCardEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachRoot false so that the call returns the layout's own root, which
        // bind needs. With true, the inflater would return the parent instead. The parent, if
        // given, still supplies the layout params for the root.
        View root = inflater.inflate(R.layout.activity_bank_card_edit, parent, false);
        if (attachToParent) {
            // Attaches the root after inflation. This gives the same result as inflating with
            // attachRoot true while keeping the layout root in hand.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankCardEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Exits from inside the block skip the return statement. The only way to reach the code
        // after the block is a missing view.
        missingId: {
            id = R.id.cb_check;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself. Its generic result is cast to the declared type on assignment.
            AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.et_card_number;
            SpaceEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (etCardNumber == null) {
                break missingId;
            }

            id = R.id.et_card_number_layout;
            TextInputLayout etCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (etCardNumberLayout == null) {
                break missingId;
            }

            id = R.id.et_card_type;
            EditText etCardType = ViewBindings.findChildViewById(rootView, id);
            if (etCardType == null) {
                break missingId;
            }

            id = R.id.et_card_type_layout;
            TextInputLayout etCardTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (etCardTypeLayout == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_phone_number_layout;
            TextInputLayout etPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumberLayout == null) {
                break missingId;
            }

            id = R.id.iv_bank_card_scan;
            ImageView ivBankCardScan = ViewBindings.findChildViewById(rootView, id);
            if (ivBankCardScan == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Built as soon as its view is found, before the lookups that follow it run.
            BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.text_agreement;
            TextView textAgreement = ViewBindings.findChildViewById(rootView, id);
            if (textAgreement == null) {
                break missingId;
            }

            id = R.id.text_card_number;
            TextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (textCardNumber == null) {
                break missingId;
            }

            id = R.id.text_card_type;
            TextView textCardType = ViewBindings.findChildViewById(rootView, id);
            if (textCardType == null) {
                break missingId;
            }

            id = R.id.text_holder;
            TextView textHolder = ViewBindings.findChildViewById(rootView, id);
            if (textHolder == null) {
                break missingId;
            }

            id = R.id.text_phone_number;
            TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneNumber == null) {
                break missingId;
            }

            id = R.id.text_tip;
            TextView textTip = ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_user_privacy;
            TextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvUserPrivacy == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
            // The arguments must stay in the same order as the constructor's parameters, because
            // several of them share a type (TextView, View, EditText, TextInputLayout).
            return new ActivityBankCardEditBinding((ConstraintLayout) rootView, cbCheck,
                    etCardNumber, etCardNumberLayout, etCardType, etCardTypeLayout, etPhoneNumber,
                    etPhoneNumberLayout, ivBankCardScan, binding_layoutTitle, line1, line2, line3,
                    textAgreement, textCardNumber, textCardType, textHolder, textPhoneNumber,
                    textTip, tvName, tvNext, tvUserAgreement, tvUserPrivacy);
        }
        // getResourceName returns the full name in package:type/entry form. For example, if
        // tv_next is missing, the name ends in id/tv_next.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown instead of returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
