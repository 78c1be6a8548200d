/*
 * Binds the views of the bank card unbind layout, an SMS code field with its input layout, a title
 * bar and several TextViews, to public final fields. Both inflate overloads inflate
 * R.layout.activity_bank_card_unbind and call bind. bind looks up nine views in a fixed order,
 * turns the title view into a BaseLayoutTitleBinding, and throws a NullPointerException naming the
 * first missing id. A binding is only created once every view exists, so its fields are all
 * non-null and never change.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleBinding;

public final class ActivityBankCardUnbindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as EditText, so the view with this id must be an EditText or a subclass. Otherwise
     * the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final EditText etSmsCode;

    @NonNull
    public final TextInputLayout etSmsCodeLayout;

    /**
     * Holds a nested binding made from the view with id layout_title, not the view itself.
     */
    @NonNull
    public final BaseLayoutTitleBinding layoutTitle;

    /**
     * A plain View whose presence bind requires. No type beyond View is assumed.
     */
    @NonNull
    public final View line3;

    @NonNull
    public final TextView textPhoneTip;

    @NonNull
    public final TextView tvPhoneSecurity;

    @NonNull
    public final TextView tvSmsCode;

    @NonNull
    public final TextView tvSmsCodeError;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Private. bind is its only caller, and it runs only after all nine lookups have returned
     * non-null views.
     */
    private ActivityBankCardUnbindBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSmsCode, @NonNull TextInputLayout etSmsCodeLayout,
            @NonNull BaseLayoutTitleBinding layoutTitle, @NonNull View line3,
            @NonNull TextView textPhoneTip, @NonNull TextView tvPhoneSecurity,
            @NonNull TextView tvSmsCode, @NonNull TextView tvSmsCodeError,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etSmsCode = etSmsCode;
        this.etSmsCodeLayout = etSmsCodeLayout;
        this.layoutTitle = layoutTitle;
        this.line3 = line3;
        this.textPhoneTip = textPhoneTip;
        this.tvPhoneSecurity = tvPhoneSecurity;
        this.tvSmsCode = tvSmsCode;
        this.tvSmsCodeError = tvSmsCodeError;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankCardUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankCardUnbindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root itself because attachRoot is false. The parent, if non-null,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_bank_card_unbind, parent, false);
        // With attachToParent true, parent must not be null, since it receives addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankCardUnbindBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each break skips the return at the end of the block and jumps to the exception.
        missingId: {
            id = R.id.et_sms_code;
            EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (etSmsCode == null) {
                break missingId;
            }

            id = R.id.et_sms_code_layout;
            TextInputLayout etSmsCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (etSmsCodeLayout == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Created before the lookups for line3 and the text views run.
            BaseLayoutTitleBinding binding_layoutTitle = BaseLayoutTitleBinding.bind(layoutTitle);

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.text_phone_tip;
            TextView textPhoneTip = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneTip == null) {
                break missingId;
            }

            id = R.id.tv_phone_security;
            TextView tvPhoneSecurity = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneSecurity == null) {
                break missingId;
            }

            id = R.id.tv_sms_code;
            TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsCode == null) {
                break missingId;
            }

            id = R.id.tv_sms_code_error;
            TextView tvSmsCodeError = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsCodeError == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, which throws a ClassCastException if it is
            // another type. The five TextView arguments share a type and must follow the
            // constructor's parameter order.
            return new ActivityBankCardUnbindBinding((ConstraintLayout) rootView, etSmsCode,
                    etSmsCodeLayout, binding_layoutTitle, line3, textPhoneTip, tvPhoneSecurity,
                    tvSmsCode, tvSmsCodeError, tvSubmit);
        }
        // getResourceName gives a name such as package:id/tv_submit when tv_submit is the first
        // view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
