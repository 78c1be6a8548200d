/*
 * Binds the certification info layout, a CardView, an image, a gray title bar, three
 * RequiredTextViews and two TextViews, to public final fields. inflate creates the tree from
 * R.layout.activity_certification_info and hands the root to bind. bind looks up each view in a
 * fixed order, wraps the title view in BaseLayoutTitleGrayBinding, and on the first missing view
 * throws a NullPointerException with that view's resource name. Only a fully resolved tree
 * produces a binding, so no field is ever null.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding;
import com.jalriria.driver.business.widget.RequiredTextView;

public final class ActivityCertificationInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivCertificate;

    @NonNull
    public final BaseLayoutTitleGrayBinding layoutTitle;

    /**
     * Typed as the app's RequiredTextView, as are the two fields after it. The views with these
     * ids must be of that class, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RequiredTextView textCardId;

    @NonNull
    public final RequiredTextView textQuasiDrivingType;

    @NonNull
    public final RequiredTextView textReverseSide;

    @NonNull
    public final TextView tvCardId;

    @NonNull
    public final TextView tvDrivingType;

    /**
     * Private. Only bind calls it, and only once all eight lookups have returned views.
     */
    private ActivityCertificationInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView, @NonNull ImageView ivCertificate,
            @NonNull BaseLayoutTitleGrayBinding layoutTitle,
            @NonNull RequiredTextView textCardId,
            @NonNull RequiredTextView textQuasiDrivingType,
            @NonNull RequiredTextView textReverseSide, @NonNull TextView tvCardId,
            @NonNull TextView tvDrivingType) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivCertificate = ivCertificate;
        this.layoutTitle = layoutTitle;
        this.textCardId = textCardId;
        this.textQuasiDrivingType = textQuasiDrivingType;
        this.textReverseSide = textReverseSide;
        this.tvCardId = tvCardId;
        this.tvDrivingType = tvDrivingType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCertificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCertificationInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachRoot is false so that the layout root comes back for bind. A non-null parent only
        // supplies layout params, and addView runs only if attachToParent is true, in which case
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_certification_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCertificationInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Any break leaves the block before the return, and control falls through to the
        // exception.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_certificate;
            ImageView ivCertificate = ViewBindings.findChildViewById(rootView, id);
            if (ivCertificate == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Built from the title view before the text view lookups run.
            BaseLayoutTitleGrayBinding binding_layoutTitle = BaseLayoutTitleGrayBinding.bind(layoutTitle);

            id = R.id.text_card_id;
            RequiredTextView textCardId = ViewBindings.findChildViewById(rootView, id);
            if (textCardId == null) {
                break missingId;
            }

            id = R.id.text_quasi_driving_type;
            RequiredTextView textQuasiDrivingType = ViewBindings.findChildViewById(rootView, id);
            if (textQuasiDrivingType == null) {
                break missingId;
            }

            id = R.id.text_reverse_side;
            RequiredTextView textReverseSide = ViewBindings.findChildViewById(rootView, id);
            if (textReverseSide == null) {
                break missingId;
            }

            id = R.id.tv_card_id;
            TextView tvCardId = ViewBindings.findChildViewById(rootView, id);
            if (tvCardId == null) {
                break missingId;
            }

            id = R.id.tv_driving_type;
            TextView tvDrivingType = ViewBindings.findChildViewById(rootView, id);
            if (tvDrivingType == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
            // RequiredTextView and TextView arguments must stay in the constructor's order, since
            // same-typed ones could be swapped without a compile error.
            return new ActivityCertificationInfoBinding((ConstraintLayout) rootView, cardView,
                    ivCertificate, binding_layoutTitle, textCardId, textQuasiDrivingType,
                    textReverseSide, tvCardId, tvDrivingType);
        }
        // Turns the numeric id of the first missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
