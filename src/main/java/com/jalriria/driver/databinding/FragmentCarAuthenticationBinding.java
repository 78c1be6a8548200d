/*
 * Wraps one inflated car-authentication layout and keeps direct references to 35 of its child
 * views, so callers can reach them without looking them up again. Callers start at either inflate
 * overload, which inflates the layout and passes its root to bind, or they call bind on a root
 * they already hold. bind finds every required child by ID and stops at the first one that is
 * absent, throwing an exception. Otherwise it hands all references to the private constructor.
 * Every field is final and set once, and getRoot returns the same root view that bind received.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class FragmentCarAuthenticationBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot; it is the exact view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The fifteen ConstraintLayout fields from here on are public and final: callers may change
     * the state of these views but cannot replace the references.
     */
    @NonNull
    public final ConstraintLayout clCarId;

    @NonNull
    public final ConstraintLayout clCarType;

    @NonNull
    public final ConstraintLayout clColor;

    @NonNull
    public final ConstraintLayout clDrivingLicence;

    @NonNull
    public final ConstraintLayout clDrivingLicence2;

    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final ConstraintLayout clLength;

    @NonNull
    public final ConstraintLayout clTrailer;

    @NonNull
    public final ConstraintLayout clTrailerId;

    @NonNull
    public final ConstraintLayout clValidity;

    @NonNull
    public final ConstraintLayout clValidity2;

    @NonNull
    public final ConstraintLayout clValidityOpeningDate;

    @NonNull
    public final ConstraintLayout clVolume;

    @NonNull
    public final ConstraintLayout clWeight;

    @NonNull
    public final ConstraintLayout clWeight2;

    /**
     * The two EditText fields hold this layout's text-entry views; reading or checking their
     * contents is left to callers.
     */
    @NonNull
    public final EditText etCarId;

    @NonNull
    public final EditText etTrailerId;

    /**
     * The four ImageView fields are looked up only by ID and type; nothing here loads or checks
     * their images.
     */
    @NonNull
    public final ImageView ivDrivingLicence;

    @NonNull
    public final ImageView ivDrivingLicence2;

    @NonNull
    public final ImageView ivTakeDrivingLicence;

    @NonNull
    public final ImageView ivTakeDrivingLicence2;

    /**
     * Typed as SwitchCompat rather than a plain View, so callers can use its checked state without
     * a cast.
     */
    @NonNull
    public final SwitchCompat switchTrailer;

    /**
     * The thirteen TextView fields from here on complete the set; each is required, like every
     * other field, or bind throws.
     */
    @NonNull
    public final TextView tvCarType;

    @NonNull
    public final TextView tvColor;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvDrivingLicence2Hint;

    @NonNull
    public final TextView tvDrivingLicenceHint;

    @NonNull
    public final TextView tvInfoHint;

    @NonNull
    public final TextView tvLength;

    @NonNull
    public final TextView tvValidity;

    @NonNull
    public final TextView tvValidity2;

    @NonNull
    public final TextView tvValidityOpeningDate;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final TextView tvWeight;

    @NonNull
    public final TextView tvWeight2;

    /**
     * Takes the root plus every child in the same order as the fields. Many parameters share a
     * type, so swapping two of them in the call inside bind would still compile but would attach
     * fields to the wrong views. This list and that call must change together.
     */
    private FragmentCarAuthenticationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCarId, @NonNull ConstraintLayout clCarType,
            @NonNull ConstraintLayout clColor, @NonNull ConstraintLayout clDrivingLicence,
            @NonNull ConstraintLayout clDrivingLicence2, @NonNull ConstraintLayout clInfo,
            @NonNull ConstraintLayout clLength, @NonNull ConstraintLayout clTrailer,
            @NonNull ConstraintLayout clTrailerId, @NonNull ConstraintLayout clValidity,
            @NonNull ConstraintLayout clValidity2, @NonNull ConstraintLayout clValidityOpeningDate,
            @NonNull ConstraintLayout clVolume, @NonNull ConstraintLayout clWeight,
            @NonNull ConstraintLayout clWeight2, @NonNull EditText etCarId,
            @NonNull EditText etTrailerId, @NonNull ImageView ivDrivingLicence,
            @NonNull ImageView ivDrivingLicence2, @NonNull ImageView ivTakeDrivingLicence,
            @NonNull ImageView ivTakeDrivingLicence2, @NonNull SwitchCompat switchTrailer,
            @NonNull TextView tvCarType, @NonNull TextView tvColor, @NonNull TextView tvCommit,
            @NonNull TextView tvDrivingLicence2Hint, @NonNull TextView tvDrivingLicenceHint,
            @NonNull TextView tvInfoHint, @NonNull TextView tvLength, @NonNull TextView tvValidity,
            @NonNull TextView tvValidity2, @NonNull TextView tvValidityOpeningDate,
            @NonNull TextView tvVolume, @NonNull TextView tvWeight, @NonNull TextView tvWeight2) {
        // Only assigns; there are no null checks here, because bind has already rejected any
        // missing view before calling.
        this.rootView = rootView;
        this.clCarId = clCarId;
        this.clCarType = clCarType;
        this.clColor = clColor;
        this.clDrivingLicence = clDrivingLicence;
        this.clDrivingLicence2 = clDrivingLicence2;
        this.clInfo = clInfo;
        this.clLength = clLength;
        this.clTrailer = clTrailer;
        this.clTrailerId = clTrailerId;
        this.clValidity = clValidity;
        this.clValidity2 = clValidity2;
        this.clValidityOpeningDate = clValidityOpeningDate;
        this.clVolume = clVolume;
        this.clWeight = clWeight;
        this.clWeight2 = clWeight2;
        this.etCarId = etCarId;
        this.etTrailerId = etTrailerId;
        this.ivDrivingLicence = ivDrivingLicence;
        this.ivDrivingLicence2 = ivDrivingLicence2;
        this.ivTakeDrivingLicence = ivTakeDrivingLicence;
        this.ivTakeDrivingLicence2 = ivTakeDrivingLicence2;
        this.switchTrailer = switchTrailer;
        this.tvCarType = tvCarType;
        this.tvColor = tvColor;
        this.tvCommit = tvCommit;
        this.tvDrivingLicence2Hint = tvDrivingLicence2Hint;
        this.tvDrivingLicenceHint = tvDrivingLicenceHint;
        this.tvInfoHint = tvInfoHint;
        this.tvLength = tvLength;
        this.tvValidity = tvValidity;
        this.tvValidity2 = tvValidity2;
        this.tvValidityOpeningDate = tvValidityOpeningDate;
        this.tvVolume = tvVolume;
        this.tvWeight = tvWeight;
        this.tvWeight2 = tvWeight2;
    }

    /**
     * Returns the same ConstraintLayout instance on every call, the one bind was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no parent to build layout params from,
     * the root's layout_ attributes in the XML are not applied; the caller must add getRoot to a
     * container itself.
     */
    @NonNull
    public static FragmentCarAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, or the addView call below
     * throws a NullPointerException.
     */
    @NonNull
    public static FragmentCarAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, even when attaching, so the parent is used only to build the root's
        // layout params. The inflater would return the parent rather than the layout root if asked
        // to attach, and bind needs the layout root.
        View root = inflater.inflate(R.layout.fragment_car_authentication, parent, false);
        // Adds the root before bind runs. bind does not depend on attachment, since its lookups
        // search only within root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any failed lookup in bind propagates out of inflate, so an inflated view whose required
        // IDs are missing is never wrapped.
        return bind(root);
    }

    /**
     * Looks up each required child with findViewById, which searches rootView and all its
     * descendants, in the same order as the fields. The first failed lookup ends the search.
     */
    @NonNull
    public static FragmentCarAuthenticationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A labelled block: every path that succeeds ends in the return inside it. Execution
        // reaches the code after the block only through a break, with id still holding the ID that
        // was not found.
        missingId: {
        // Trace: if cl_car_id and cl_car_type exist but cl_color does not, the third check breaks
        // with id set to R.id.cl_color. The remaining lookups are skipped, so only that first
        // missing ID is reported even when others are also absent.
        id = R.id.cl_car_id;
        ConstraintLayout clCarId = rootView.findViewById(id);
        if (clCarId == null) {
          break missingId;
        }

        id = R.id.cl_car_type;
        ConstraintLayout clCarType = rootView.findViewById(id);
        if (clCarType == null) {
          break missingId;
        }

        id = R.id.cl_color;
        ConstraintLayout clColor = rootView.findViewById(id);
        if (clColor == null) {
          break missingId;
        }

        id = R.id.cl_driving_licence;
        ConstraintLayout clDrivingLicence = rootView.findViewById(id);
        if (clDrivingLicence == null) {
          break missingId;
        }

        id = R.id.cl_driving_licence2;
        ConstraintLayout clDrivingLicence2 = rootView.findViewById(id);
        if (clDrivingLicence2 == null) {
          break missingId;
        }

        id = R.id.cl_info;
        ConstraintLayout clInfo = rootView.findViewById(id);
        if (clInfo == null) {
          break missingId;
        }

        id = R.id.cl_length;
        ConstraintLayout clLength = rootView.findViewById(id);
        if (clLength == null) {
          break missingId;
        }

        id = R.id.cl_trailer;
        ConstraintLayout clTrailer = rootView.findViewById(id);
        if (clTrailer == null) {
          break missingId;
        }

        id = R.id.cl_trailer_id;
        ConstraintLayout clTrailerId = rootView.findViewById(id);
        if (clTrailerId == null) {
          break missingId;
        }

        id = R.id.cl_validity;
        ConstraintLayout clValidity = rootView.findViewById(id);
        if (clValidity == null) {
          break missingId;
        }

        id = R.id.cl_validity2;
        ConstraintLayout clValidity2 = rootView.findViewById(id);
        if (clValidity2 == null) {
          break missingId;
        }

        id = R.id.cl_validity_openingDate;
        ConstraintLayout clValidityOpeningDate = rootView.findViewById(id);
        if (clValidityOpeningDate == null) {
          break missingId;
        }

        id = R.id.cl_volume;
        ConstraintLayout clVolume = rootView.findViewById(id);
        if (clVolume == null) {
          break missingId;
        }

        id = R.id.cl_weight;
        ConstraintLayout clWeight = rootView.findViewById(id);
        if (clWeight == null) {
          break missingId;
        }

        id = R.id.cl_weight2;
        ConstraintLayout clWeight2 = rootView.findViewById(id);
        if (clWeight2 == null) {
          break missingId;
        }

        id = R.id.et_car_id;
        EditText etCarId = rootView.findViewById(id);
        if (etCarId == null) {
          break missingId;
        }

        id = R.id.et_trailer_id;
        EditText etTrailerId = rootView.findViewById(id);
        if (etTrailerId == null) {
          break missingId;
        }

        id = R.id.iv_driving_licence;
        ImageView ivDrivingLicence = rootView.findViewById(id);
        if (ivDrivingLicence == null) {
          break missingId;
        }

        id = R.id.iv_driving_licence2;
        ImageView ivDrivingLicence2 = rootView.findViewById(id);
        if (ivDrivingLicence2 == null) {
          break missingId;
        }

        id = R.id.iv_take_driving_licence;
        ImageView ivTakeDrivingLicence = rootView.findViewById(id);
        if (ivTakeDrivingLicence == null) {
          break missingId;
        }

        id = R.id.iv_take_driving_licence2;
        ImageView ivTakeDrivingLicence2 = rootView.findViewById(id);
        if (ivTakeDrivingLicence2 == null) {
          break missingId;
        }

        // The lookup result is assigned to a SwitchCompat variable. A view of another class under
        // switch_trailer therefore fails here with a ClassCastException instead of the
        // missing-view error; the same holds for every typed lookup in this method.
        id = R.id.switch_trailer;
        SwitchCompat switchTrailer = rootView.findViewById(id);
        if (switchTrailer == null) {
          break missingId;
        }

        id = R.id.tv_car_type;
        TextView tvCarType = rootView.findViewById(id);
        if (tvCarType == null) {
          break missingId;
        }

        id = R.id.tv_color;
        TextView tvColor = rootView.findViewById(id);
        if (tvColor == null) {
          break missingId;
        }

        id = R.id.tv_commit;
        TextView tvCommit = rootView.findViewById(id);
        if (tvCommit == null) {
          break missingId;
        }

        id = R.id.tv_driving_licence2_hint;
        TextView tvDrivingLicence2Hint = rootView.findViewById(id);
        if (tvDrivingLicence2Hint == null) {
          break missingId;
        }

        id = R.id.tv_driving_licence_hint;
        TextView tvDrivingLicenceHint = rootView.findViewById(id);
        if (tvDrivingLicenceHint == null) {
          break missingId;
        }

        id = R.id.tv_info_hint;
        TextView tvInfoHint = rootView.findViewById(id);
        if (tvInfoHint == null) {
          break missingId;
        }

        id = R.id.tv_length;
        TextView tvLength = rootView.findViewById(id);
        if (tvLength == null) {
          break missingId;
        }

        id = R.id.tv_validity;
        TextView tvValidity = rootView.findViewById(id);
        if (tvValidity == null) {
          break missingId;
        }

        id = R.id.tv_validity2;
        TextView tvValidity2 = rootView.findViewById(id);
        if (tvValidity2 == null) {
          break missingId;
        }

        id = R.id.tv_validity_openingDate;
        TextView tvValidityOpeningDate = rootView.findViewById(id);
        if (tvValidityOpeningDate == null) {
          break missingId;
        }

        id = R.id.tv_volume;
        TextView tvVolume = rootView.findViewById(id);
        if (tvVolume == null) {
          break missingId;
        }

        id = R.id.tv_weight;
        TextView tvWeight = rootView.findViewById(id);
        if (tvWeight == null) {
          break missingId;
        }

        id = R.id.tv_weight2;
        TextView tvWeight2 = rootView.findViewById(id);
        if (tvWeight2 == null) {
          break missingId;
        }

        // The cast needs the layout root to be a ConstraintLayout; if it is not, a
        // ClassCastException is raised here, only after all 35 lookups have passed.
        return new FragmentCarAuthenticationBinding((ConstraintLayout) rootView, clCarId, clCarType,
            clColor, clDrivingLicence, clDrivingLicence2, clInfo, clLength, clTrailer, clTrailerId,
            clValidity, clValidity2, clValidityOpeningDate, clVolume, clWeight, clWeight2, etCarId,
            etTrailerId, ivDrivingLicence, ivDrivingLicence2, ivTakeDrivingLicence,
            ivTakeDrivingLicence2, switchTrailer, tvCarType, tvColor, tvCommit,
            tvDrivingLicence2Hint, tvDrivingLicenceHint, tvInfoHint, tvLength, tvValidity,
            tvValidity2, tvValidityOpeningDate, tvVolume, tvWeight, tvWeight2);
        }
        // Turns the numeric ID into its full resource name in package:type/entry form; for the
        // trace above, that name ends in id/cl_color.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown from inside bind, and from inflate through it, before any field can be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
