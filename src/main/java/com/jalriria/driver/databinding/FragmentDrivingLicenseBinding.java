/*
 * Holds typed references to the views of the fragment_driving_license layout: a NestedScrollView
 * root containing a card, five editable fields, two images, twelve RequiredTextView widgets and
 * six TextViews. Callers can use an inflate method, which inflates the layout and hands the new
 * tree to bind. They can also call bind directly on a tree they already inflated. bind looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so the private constructor runs only when all lookups succeed. After that the
 * fields never change, so callers read views from them instead of searching the tree again.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;
import com.jalriria.driver.business.widget.RequiredTextView;

/**
 * 车辆行驶证
 */
public final class FragmentDrivingLicenseBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it with its concrete
     * NestedScrollView type.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each view field is public final and assigned once in the constructor, so it refers to the
     * same view for the life of this binding; bind checks every one for null before construction,
     * which is what makes the NonNull annotations hold.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditText etGrossMass;

    @NonNull
    public final EditText etNuclearLoadMass;

    @NonNull
    public final EditText etPossessor;

    @NonNull
    public final EditText etTrailerNumber;

    @NonNull
    public final EditText etVolume;

    /**
     * ivCard1 and ivCard2 are plain ImageViews resolved from iv_card1 and iv_card2; this class
     * sets nothing on them and only holds the references.
     */
    @NonNull
    public final ImageView ivCard1;

    @NonNull
    public final ImageView ivCard2;

    @NonNull
    public final RequiredTextView textFront;

    @NonNull
    public final RequiredTextView textGrossMass;

    @NonNull
    public final RequiredTextView textLicenseNumber;

    @NonNull
    public final RequiredTextView textLicensePlateColor;

    @NonNull
    public final RequiredTextView textNuclearLoadMass;

    @NonNull
    public final RequiredTextView textOpeningDate;

    @NonNull
    public final RequiredTextView textPossessor;

    @NonNull
    public final RequiredTextView textReverseSide;

    @NonNull
    public final RequiredTextView textTrailerNumber;

    @NonNull
    public final RequiredTextView textVehicleLength;

    @NonNull
    public final RequiredTextView textVehicleType;

    @NonNull
    public final RequiredTextView textVolume;

    /**
     * The six fields that close the list are typed only as TextView, so any TextView subclass
     * placed under these ids binds without a cast failure.
     */
    @NonNull
    public final TextView tvCertificateDate;

    @NonNull
    public final TextView tvPlate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVehicleColor;

    @NonNull
    public final TextView tvVehicleLength;

    @NonNull
    public final TextView tvVehicleType;

    /**
     * Private so that instances come only from bind, after every argument is known to be non-null;
     * parameter order matches field order and bind's argument list, and swapping two same-typed
     * neighbours would compile yet wire the wrong views.
     */
    private FragmentDrivingLicenseBinding(@NonNull NestedScrollView rootView, @NonNull CardView cardView,
            @NonNull EditText etGrossMass, @NonNull EditText etNuclearLoadMass, @NonNull EditText etPossessor,
            @NonNull EditText etTrailerNumber, @NonNull EditText etVolume, @NonNull ImageView ivCard1,
            @NonNull ImageView ivCard2, @NonNull RequiredTextView textFront, @NonNull RequiredTextView textGrossMass,
            @NonNull RequiredTextView textLicenseNumber, @NonNull RequiredTextView textLicensePlateColor,
            @NonNull RequiredTextView textNuclearLoadMass, @NonNull RequiredTextView textOpeningDate,
            @NonNull RequiredTextView textPossessor, @NonNull RequiredTextView textReverseSide,
            @NonNull RequiredTextView textTrailerNumber, @NonNull RequiredTextView textVehicleLength,
            @NonNull RequiredTextView textVehicleType, @NonNull RequiredTextView textVolume,
            @NonNull TextView tvCertificateDate, @NonNull TextView tvPlate, @NonNull TextView tvTitle,
            @NonNull TextView tvVehicleColor, @NonNull TextView tvVehicleLength,
            @NonNull TextView tvVehicleType) {
        // Plain assignments with no validation or copying; the non-null guarantee comes entirely
        // from the checks already done in bind.
        this.rootView = rootView;
        this.cardView = cardView;
        this.etGrossMass = etGrossMass;
        this.etNuclearLoadMass = etNuclearLoadMass;
        this.etPossessor = etPossessor;
        this.etTrailerNumber = etTrailerNumber;
        this.etVolume = etVolume;
        this.ivCard1 = ivCard1;
        this.ivCard2 = ivCard2;
        this.textFront = textFront;
        this.textGrossMass = textGrossMass;
        this.textLicenseNumber = textLicenseNumber;
        this.textLicensePlateColor = textLicensePlateColor;
        this.textNuclearLoadMass = textNuclearLoadMass;
        this.textOpeningDate = textOpeningDate;
        this.textPossessor = textPossessor;
        this.textReverseSide = textReverseSide;
        this.textTrailerNumber = textTrailerNumber;
        this.textVehicleLength = textVehicleLength;
        this.textVehicleType = textVehicleType;
        this.textVolume = textVolume;
        this.tvCertificateDate = tvCertificateDate;
        this.tvPlate = tvPlate;
        this.tvTitle = tvTitle;
        this.tvVehicleColor = tvVehicleColor;
        this.tvVehicleLength = tvVehicleLength;
        this.tvVehicleType = tvVehicleType;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the view passed to bind; after the one-argument inflate it has no parent, so the
        // caller must attach it.
        return rootView;
    }

    @NonNull
    public static FragmentDrivingLicenseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without parent-derived layout
        // params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDrivingLicenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
        // the parent instead of the new root; passing parent still lets the root's layout
        // attributes become matching layout params.
        View root = inflater.inflate(R.layout.fragment_driving_license, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly; the root is added after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every lookup and null check lives in bind, so inflate rejects a broken layout exactly as
        // a direct bind call does.
        return bind(root);
    }

    @NonNull
    public static FragmentDrivingLicenseBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id so a missing view can be named in the exception.
        int id;
        // Labeled block: a failed lookup breaks out to the throw below, skipping the remaining
        // lookups and the return; because the block ends in a return, the code after it runs only
        // when a view is missing.
        missingId: {
            // Lookups run in field order; if card_view exists but et_gross_mass does not, id is
            // left at R.id.et_gross_mass, the message names that id, and no later ids are
            // searched.
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.et_gross_mass;
            EditText etGrossMass = ViewBindings.findChildViewById(rootView, id);
            if (etGrossMass == null) {
                break missingId;
            }

            id = R.id.et_nuclear_load_mass;
            EditText etNuclearLoadMass = ViewBindings.findChildViewById(rootView, id);
            if (etNuclearLoadMass == null) {
                break missingId;
            }

            id = R.id.et_possessor;
            EditText etPossessor = ViewBindings.findChildViewById(rootView, id);
            if (etPossessor == null) {
                break missingId;
            }

            id = R.id.et_trailer_number;
            EditText etTrailerNumber = ViewBindings.findChildViewById(rootView, id);
            if (etTrailerNumber == null) {
                break missingId;
            }

            id = R.id.et_volume;
            EditText etVolume = ViewBindings.findChildViewById(rootView, id);
            if (etVolume == null) {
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

            id = R.id.text_front;
            // From here the locals are typed RequiredTextView, so a view found under one of these
            // ids but of another class fails on the assignment with ClassCastException rather than
            // at the null check.
            RequiredTextView textFront = ViewBindings.findChildViewById(rootView, id);
            if (textFront == null) {
                break missingId;
            }

            id = R.id.text_gross_mass;
            RequiredTextView textGrossMass = ViewBindings.findChildViewById(rootView, id);
            if (textGrossMass == null) {
                break missingId;
            }

            id = R.id.text_license_number;
            RequiredTextView textLicenseNumber = ViewBindings.findChildViewById(rootView, id);
            if (textLicenseNumber == null) {
                break missingId;
            }

            id = R.id.text_license_plate_color;
            RequiredTextView textLicensePlateColor = ViewBindings.findChildViewById(rootView, id);
            if (textLicensePlateColor == null) {
                break missingId;
            }

            id = R.id.text_nuclear_load_mass;
            RequiredTextView textNuclearLoadMass = ViewBindings.findChildViewById(rootView, id);
            if (textNuclearLoadMass == null) {
                break missingId;
            }

            id = R.id.text_opening_date;
            RequiredTextView textOpeningDate = ViewBindings.findChildViewById(rootView, id);
            if (textOpeningDate == null) {
                break missingId;
            }

            id = R.id.text_possessor;
            RequiredTextView textPossessor = ViewBindings.findChildViewById(rootView, id);
            if (textPossessor == null) {
                break missingId;
            }

            id = R.id.text_reverse_side;
            RequiredTextView textReverseSide = ViewBindings.findChildViewById(rootView, id);
            if (textReverseSide == null) {
                break missingId;
            }

            id = R.id.text_trailer_number;
            RequiredTextView textTrailerNumber = ViewBindings.findChildViewById(rootView, id);
            if (textTrailerNumber == null) {
                break missingId;
            }

            id = R.id.text_vehicle_length;
            RequiredTextView textVehicleLength = ViewBindings.findChildViewById(rootView, id);
            if (textVehicleLength == null) {
                break missingId;
            }

            id = R.id.text_vehicle_type;
            RequiredTextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
            if (textVehicleType == null) {
                break missingId;
            }

            id = R.id.text_volume;
            RequiredTextView textVolume = ViewBindings.findChildViewById(rootView, id);
            if (textVolume == null) {
                break missingId;
            }

            // A null result in any of the last six lookups still aborts the whole bind, even
            // though all earlier views were found.
            id = R.id.tv_certificate_date;
            TextView tvCertificateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificateDate == null) {
                break missingId;
            }

            id = R.id.tv_plate;
            TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
            if (tvPlate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_color;
            TextView tvVehicleColor = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleColor == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_length;
            TextView tvVehicleLength = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleLength == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_type;
            TextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleType == null) {
                break missingId;
            }

            // Reached only when all 26 child lookups returned non-null; the cast of rootView is
            // unchecked, so a view that is not a NestedScrollView throws ClassCastException here.
            return new FragmentDrivingLicenseBinding((NestedScrollView) rootView, cardView, etGrossMass,
                    etNuclearLoadMass, etPossessor, etTrailerNumber, etVolume, ivCard1, ivCard2, textFront,
                    textGrossMass, textLicenseNumber, textLicensePlateColor, textNuclearLoadMass, textOpeningDate,
                    textPossessor, textReverseSide, textTrailerNumber, textVehicleLength, textVehicleType, textVolume,
                    tvCertificateDate, tvPlate, tvTitle, tvVehicleColor, tvVehicleLength, tvVehicleType);
        }
        // getResourceName turns the numeric id into its package:type/entry name; it throws
        // Resources.NotFoundException if id is not among rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, so a missing et_volume produces text
        // ending in id/et_volume.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
