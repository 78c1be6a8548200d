/*
 * Gives typed access to the views of the fragment_transport_certificate layout, whose root must be
 * a ConstraintLayout. The views are two EditText inputs, an image view, a card view and three
 * labels of the app's RequiredTextView type. inflate builds the view tree and hands it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks up each child by id in
 * order and builds the binding only when all are found, so every public field is non-null.
 * Otherwise it throws an exception naming the first missing id.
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
 * Created only by bind, since the constructor is private; the fields are final and set once.
 */
public final class FragmentTransportCertificateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditText etCardId;

    @NonNull
    public final EditText etQuasiDrivingType;

    @NonNull
    public final ImageView ivCertificate;

    /**
     * Typed as RequiredTextView, so the layout's text_card_id view must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final RequiredTextView textCardId;

    @NonNull
    public final RequiredTextView textQuasiDrivingType;

    @NonNull
    public final RequiredTextView textReverseSide;

    @NonNull
    public final TextView tvTitle;

    private FragmentTransportCertificateBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView, @NonNull EditText etCardId,
            @NonNull EditText etQuasiDrivingType, @NonNull ImageView ivCertificate,
            @NonNull RequiredTextView textCardId, @NonNull RequiredTextView textQuasiDrivingType,
            @NonNull RequiredTextView textReverseSide, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.etCardId = etCardId;
        this.etQuasiDrivingType = etQuasiDrivingType;
        this.ivCertificate = ivCertificate;
        this.textCardId = textCardId;
        this.textQuasiDrivingType = textQuasiDrivingType;
        this.textReverseSide = textReverseSide;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, leaving the caller to add the root to a container.
     */
    @NonNull
    public static FragmentTransportCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransportCertificateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root rather than parent;
        // attaching, if asked, is done by hand next and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_transport_certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransportCertificateBinding bind(@NonNull View rootView) {
        // Records the id before each lookup, so after a break it identifies the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.et_card_id;
            EditText etCardId = ViewBindings.findChildViewById(rootView, id);
            if (etCardId == null) {
                break missingId;
            }

            id = R.id.et_quasi_driving_type;
            EditText etQuasiDrivingType = ViewBindings.findChildViewById(rootView, id);
            if (etQuasiDrivingType == null) {
                break missingId;
            }

            id = R.id.iv_certificate;
            ImageView ivCertificate = ViewBindings.findChildViewById(rootView, id);
            if (ivCertificate == null) {
                break missingId;
            }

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

            // tv_title is an id in other layouts of this package too; the lookup is confined to
            // rootView's tree, so it finds this layout's view.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only if all eight lookups succeeded; the root cast comes last, so missing
            // ids are reported before a wrong root type.
            return new FragmentTransportCertificateBinding((ConstraintLayout) rootView, cardView,
                    etCardId, etQuasiDrivingType, ivCertificate, textCardId, textQuasiDrivingType,
                    textReverseSide, tvTitle);
        }
        // Turns the numeric id into its resource name for the message; a layout without
        // et_card_id, for example, fails with that entry named, and no binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
