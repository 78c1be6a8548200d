/*
 * Binds the views of the bank card info layout to typed fields, including two nested bindings: one
 * for the card item and one for the gray title bar. inflate creates the tree from
 * R.layout.activity_bank_card_info and passes its root to bind. bind resolves each view in turn
 * and throws, naming the first id it cannot find, before constructing anything. Every field of a
 * returned binding is therefore set.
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
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding;

public final class ActivityBankCardInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding of type ItemBankCardBinding. It is built from the view with id layout_card,
     * so that included layout's views are reached through this field.
     */
    @NonNull
    public final ItemBankCardBinding layoutCard;

    @NonNull
    public final BaseLayoutTitleGrayBinding layoutTitle;

    @NonNull
    public final TextView textCardPhoneNumber;

    @NonNull
    public final TextView textCardUnbind;

    @NonNull
    public final TextView tvCardPhoneNumber;

    @NonNull
    public final TextView tvCardUnbind;

    /**
     * Private. It is reached only from bind, after all six lookups have succeeded.
     */
    private ActivityBankCardInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemBankCardBinding layoutCard,
            @NonNull BaseLayoutTitleGrayBinding layoutTitle,
            @NonNull TextView textCardPhoneNumber, @NonNull TextView textCardUnbind,
            @NonNull TextView tvCardPhoneNumber, @NonNull TextView tvCardUnbind) {
        this.rootView = rootView;
        this.layoutCard = layoutCard;
        this.layoutTitle = layoutTitle;
        this.textCardPhoneNumber = textCardPhoneNumber;
        this.textCardUnbind = textCardUnbind;
        this.tvCardPhoneNumber = tvCardPhoneNumber;
        this.tvCardUnbind = tvCardUnbind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankCardInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachRoot is false so that the layout root is returned. The parent only supplies layout
        // params until the optional addView below.
        View root = inflater.inflate(R.layout.activity_bank_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankCardInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Leaving this block means a lookup returned null. Reaching the return means all views
        // were found.
        missingId: {
            id = R.id.layout_card;
            View layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }
            // Runs right after layout_card is found, before the title and text lookups.
            ItemBankCardBinding binding_layoutCard = ItemBankCardBinding.bind(layoutCard);

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            BaseLayoutTitleGrayBinding binding_layoutTitle = BaseLayoutTitleGrayBinding.bind(layoutTitle);

            id = R.id.text_card_phone_number;
            TextView textCardPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (textCardPhoneNumber == null) {
                break missingId;
            }

            id = R.id.text_card_unbind;
            TextView textCardUnbind = ViewBindings.findChildViewById(rootView, id);
            if (textCardUnbind == null) {
                break missingId;
            }

            id = R.id.tv_card_phone_number;
            TextView tvCardPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_card_unbind;
            TextView tvCardUnbind = ViewBindings.findChildViewById(rootView, id);
            if (tvCardUnbind == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, which throws a ClassCastException for any other
            // root type. The four TextView arguments share a type, so their order must match the
            // constructor.
            return new ActivityBankCardInfoBinding((ConstraintLayout) rootView, binding_layoutCard,
                    binding_layoutTitle, textCardPhoneNumber, textCardUnbind, tvCardPhoneNumber,
                    tvCardUnbind);
        }
        // Turns the failed numeric id into its resource name, in package:id/entry form, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
