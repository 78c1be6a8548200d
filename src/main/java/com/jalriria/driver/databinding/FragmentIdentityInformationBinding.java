/*
 * Binds the fragment_identity_information layout, whose ConstraintLayout root holds a card, three
 * editable fields, two images, six RequiredTextView widgets and two TextViews. inflate creates the
 * tree and forwards it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * resolves the 14 children in declaration order and throws a NullPointerException naming the first
 * absent id. The private constructor therefore only receives non-null views. The resulting fields
 * are final and read directly by callers.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.business.widget.RequiredTextView;

/**
 * 身份
 */
public final class FragmentIdentityInformationBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as ConstraintLayout; bind's cast makes any other
     * root element class fail with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etCard;

    @NonNull
    public final EditText etName;

    /**
     * ivBack and ivFront are resolved from iv_back and iv_front; this class sets nothing on them
     * and only holds the references.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFront;

    /**
     * The six RequiredTextView fields use the app's widget class, and bind's typed locals enforce
     * that class for each text_ id.
     */
    @NonNull
    public final RequiredTextView textFront;

    @NonNull
    public final RequiredTextView textIdCard;

    @NonNull
    public final RequiredTextView textName;

    @NonNull
    public final RequiredTextView textPermittedDrivingType;

    @NonNull
    public final RequiredTextView textReverseSide;

    @NonNull
    public final RequiredTextView textTime;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order mirrors field order and bind's argument list; the EditText and
     * RequiredTextView parameters sit in same-typed runs, so a swap would compile while binding
     * the wrong views.
     */
    private FragmentIdentityInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView, @NonNull EditText etAddress, @NonNull EditText etCard,
            @NonNull EditText etName, @NonNull ImageView ivBack, @NonNull ImageView ivFront,
            @NonNull RequiredTextView textFront, @NonNull RequiredTextView textIdCard,
            @NonNull RequiredTextView textName, @NonNull RequiredTextView textPermittedDrivingType,
            @NonNull RequiredTextView textReverseSide, @NonNull RequiredTextView textTime,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.etAddress = etAddress;
        this.etCard = etCard;
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivFront = ivFront;
        this.textFront = textFront;
        this.textIdCard = textIdCard;
        this.textName = textName;
        this.textPermittedDrivingType = textPermittedDrivingType;
        this.textReverseSide = textReverseSide;
        this.textTime = textTime;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdentityInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, leaving the root detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIdentityInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the new root is returned; when attachToParent is
        // true the root is added afterwards with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_identity_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIdentityInformationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id so a missing view can be named in the exception.
        int id;
        missingId: {
            // card_view is checked first, so if it and a later view were both missing, the message
            // names card_view and nothing further is searched.
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_card;
            EditText etCard = ViewBindings.findChildViewById(rootView, id);
            if (etCard == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_front;
            ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
            if (ivFront == null) {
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

            // If only text_permitted_driving_type is absent, the nine earlier lookups succeed, id
            // is left at this id, and the exception names it.
            id = R.id.text_permitted_driving_type;
            RequiredTextView textPermittedDrivingType = ViewBindings.findChildViewById(rootView, id);
            if (textPermittedDrivingType == null) {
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

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all 14 lookups succeeded; the root cast happens here, after the
            // child checks.
            return new FragmentIdentityInformationBinding((ConstraintLayout) rootView, cardView,
                    etAddress, etCard, etName, ivBack, ivFront, textFront, textIdCard, textName,
                    textPermittedDrivingType, textReverseSide, textTime, tvTime, tvTitle);
        }
        // getResourceName gives the package:type/entry form of id for the message and throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
