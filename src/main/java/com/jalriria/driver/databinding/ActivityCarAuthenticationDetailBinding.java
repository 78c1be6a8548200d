/*
 * Binds the 36 child views of the activity_car_authentication_detail layout, which are sixteen
 * ConstraintLayout containers, three images, one SwitchCompat and sixteen text views, to public
 * final fields. Both inflate overloads produce a root and hand it to bind. bind resolves every id
 * in a fixed order under that root, stopping at the first null, and passes all 36 views
 * positionally to the private constructor. Because ids such as cl_title, iv_top_bg and tv_back_bar
 * also appear in other layouts, the lookup scoped to rootView is what keeps each field tied to
 * this layout's instance. A failed lookup ends in a NullPointerException naming the single
 * resource that was missing.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ActivityCarAuthenticationDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from R.id.cl_car_id in bind and paired by name with tvCarId, though nothing in this
     * class links the two views.
     */
    @NonNull
    public final ConstraintLayout clCarId;

    @NonNull
    public final ConstraintLayout clCarType;

    @NonNull
    public final ConstraintLayout clColor;

    /**
     * clDrivingLicence and clDrivingLicence2 read different ids, cl_driving_licence and
     * cl_driving_licence2, and bind checks the unnumbered one first.
     */
    @NonNull
    public final ConstraintLayout clDrivingLicence;

    @NonNull
    public final ConstraintLayout clDrivingLicence2;

    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final ConstraintLayout clLength;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ConstraintLayout clTrailer;

    @NonNull
    public final ConstraintLayout clTrailerId;

    @NonNull
    public final ConstraintLayout clValidity;

    @NonNull
    public final ConstraintLayout clValidity2;

    /**
     * Resolved from R.id.cl_validity_openingDate, an id whose mixed case must match the layout
     * exactly for the lookup to succeed.
     */
    @NonNull
    public final ConstraintLayout clValidityOpeningDate;

    @NonNull
    public final ConstraintLayout clVolume;

    @NonNull
    public final ConstraintLayout clWeight;

    @NonNull
    public final ConstraintLayout clWeight2;

    @NonNull
    public final ImageView ivDrivingLicence;

    @NonNull
    public final ImageView ivDrivingLicence2;

    @NonNull
    public final ImageView ivTopBg;

    /**
     * Typed as SwitchCompat, so the view declared under switch_trailer must be a SwitchCompat or a
     * subclass, or bind fails with ClassCastException rather than a null check.
     */
    @NonNull
    public final SwitchCompat switchTrailer;

    @NonNull
    public final TextView tvBackBar;

    @NonNull
    public final TextView tvCarId;

    @NonNull
    public final TextView tvCarType;

    @NonNull
    public final TextView tvColor;

    /**
     * The numbered hint comes before the unnumbered one in the fields, the constructor and bind,
     * so the three orders still agree with each other.
     */
    @NonNull
    public final TextView tvDrivingLicence2Hint;

    @NonNull
    public final TextView tvDrivingLicenceHint;

    @NonNull
    public final TextView tvInfoHint;

    @NonNull
    public final TextView tvLength;

    @NonNull
    public final TextView tvTitleBar;

    @NonNull
    public final TextView tvTrailerId;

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
     * Only bind calls this, after all 36 lookups are non-null. With sixteen ConstraintLayout and
     * sixteen TextView parameters side by side, the compiler cannot catch two same-typed arguments
     * that have been swapped, so the order of this list, the assignments below and the call in
     * bind must stay aligned by name.
     */
    private ActivityCarAuthenticationDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCarId, @NonNull ConstraintLayout clCarType,
            @NonNull ConstraintLayout clColor, @NonNull ConstraintLayout clDrivingLicence,
            @NonNull ConstraintLayout clDrivingLicence2, @NonNull ConstraintLayout clInfo,
            @NonNull ConstraintLayout clLength, @NonNull ConstraintLayout clTitle,
            @NonNull ConstraintLayout clTrailer, @NonNull ConstraintLayout clTrailerId,
            @NonNull ConstraintLayout clValidity, @NonNull ConstraintLayout clValidity2,
            @NonNull ConstraintLayout clValidityOpeningDate, @NonNull ConstraintLayout clVolume,
            @NonNull ConstraintLayout clWeight, @NonNull ConstraintLayout clWeight2,
            @NonNull ImageView ivDrivingLicence, @NonNull ImageView ivDrivingLicence2,
            @NonNull ImageView ivTopBg, @NonNull SwitchCompat switchTrailer,
            @NonNull TextView tvBackBar, @NonNull TextView tvCarId, @NonNull TextView tvCarType,
            @NonNull TextView tvColor, @NonNull TextView tvDrivingLicence2Hint,
            @NonNull TextView tvDrivingLicenceHint, @NonNull TextView tvInfoHint,
            @NonNull TextView tvLength, @NonNull TextView tvTitleBar, @NonNull TextView tvTrailerId,
            @NonNull TextView tvValidity, @NonNull TextView tvValidity2,
            @NonNull TextView tvValidityOpeningDate, @NonNull TextView tvVolume,
            @NonNull TextView tvWeight, @NonNull TextView tvWeight2) {
        // Every assignment copies a reference to a view that the root still owns, so the binding
        // holds no state beyond these references and lives as long as the caller keeps it.
        this.rootView = rootView;
        this.clCarId = clCarId;
        this.clCarType = clCarType;
        this.clColor = clColor;
        this.clDrivingLicence = clDrivingLicence;
        this.clDrivingLicence2 = clDrivingLicence2;
        this.clInfo = clInfo;
        this.clLength = clLength;
        this.clTitle = clTitle;
        this.clTrailer = clTrailer;
        this.clTrailerId = clTrailerId;
        this.clValidity = clValidity;
        this.clValidity2 = clValidity2;
        this.clValidityOpeningDate = clValidityOpeningDate;
        this.clVolume = clVolume;
        this.clWeight = clWeight;
        this.clWeight2 = clWeight2;
        this.ivDrivingLicence = ivDrivingLicence;
        this.ivDrivingLicence2 = ivDrivingLicence2;
        this.ivTopBg = ivTopBg;
        this.switchTrailer = switchTrailer;
        this.tvBackBar = tvBackBar;
        this.tvCarId = tvCarId;
        this.tvCarType = tvCarType;
        this.tvColor = tvColor;
        this.tvDrivingLicence2Hint = tvDrivingLicence2Hint;
        this.tvDrivingLicenceHint = tvDrivingLicenceHint;
        this.tvInfoHint = tvInfoHint;
        this.tvLength = tvLength;
        this.tvTitleBar = tvTitleBar;
        this.tvTrailerId = tvTrailerId;
        this.tvValidity = tvValidity;
        this.tvValidity2 = tvValidity2;
        this.tvValidityOpeningDate = tvValidityOpeningDate;
        this.tvVolume = tvVolume;
        this.tvWeight = tvWeight;
        this.tvWeight2 = tvWeight2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCarAuthenticationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes get no LayoutParams at inflation; they
        // apply only once the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCarAuthenticationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here so the inflater never adds the view itself; when
        // attachToParent is true, the addView below does it, and a null parent then throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_car_authentication_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCarAuthenticationDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            // The lookups walk the ids in the same order as the fields, ConstraintLayouts first,
            // then images, the switch and text views, and each findViewById searches rootView and
            // its descendants afresh.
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

            // If both driving-licence containers were missing, only cl_driving_licence would be
            // reported, because its check comes first and breaks out before this one runs.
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

            // cl_title also appears in other layouts; searching from this rootView returns the
            // first matching view inside this tree, never one from another screen.
            id = R.id.cl_title;
            ConstraintLayout clTitle = rootView.findViewById(id);
            if (clTitle == null) {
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

            // The id must be written exactly as cl_validity_openingDate; a layout that spells it
            // in snake case would fail here with that name in the message.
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

            // Assigning to an ImageView variable casts the found view, so an id bound to an
            // unrelated widget type raises ClassCastException at this step.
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

            id = R.id.iv_top_bg;
            ImageView ivTopBg = rootView.findViewById(id);
            if (ivTopBg == null) {
                break missingId;
            }

            // SwitchCompat is the only non-generic widget type checked here, so changing the
            // layout's switch class requires changing this variable, the field and the constructor
            // parameter together.
            id = R.id.switch_trailer;
            SwitchCompat switchTrailer = rootView.findViewById(id);
            if (switchTrailer == null) {
                break missingId;
            }

            id = R.id.tv_back_bar;
            TextView tvBackBar = rootView.findViewById(id);
            if (tvBackBar == null) {
                break missingId;
            }

            id = R.id.tv_car_id;
            TextView tvCarId = rootView.findViewById(id);
            if (tvCarId == null) {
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

            // tv_title_bar and tv_back_bar are also bound in the car authentication layout; each
            // binding class keeps its own references, so an update through one never touches the
            // other's views.
            id = R.id.tv_title_bar;
            TextView tvTitleBar = rootView.findViewById(id);
            if (tvTitleBar == null) {
                break missingId;
            }

            id = R.id.tv_trailer_id;
            TextView tvTrailerId = rootView.findViewById(id);
            if (tvTrailerId == null) {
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

            // Pairs with cl_validity_openingDate above and uses the same mixed-case id, so both
            // must change together if the layout renames it.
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

            // This is the last lookup; reaching the return below means every one of the 36 ids
            // resolved to a view of the declared type.
            id = R.id.tv_weight2;
            TextView tvWeight2 = rootView.findViewById(id);
            if (tvWeight2 == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a root that is not a
            // ConstraintLayout fails with ClassCastException even in a complete layout.
            return new ActivityCarAuthenticationDetailBinding((ConstraintLayout) rootView, clCarId,
                    clCarType, clColor, clDrivingLicence, clDrivingLicence2, clInfo, clLength,
                    clTitle, clTrailer, clTrailerId, clValidity, clValidity2, clValidityOpeningDate,
                    clVolume, clWeight, clWeight2, ivDrivingLicence, ivDrivingLicence2, ivTopBg,
                    switchTrailer, tvBackBar, tvCarId, tvCarType, tvColor, tvDrivingLicence2Hint,
                    tvDrivingLicenceHint, tvInfoHint, tvLength, tvTitleBar, tvTrailerId, tvValidity,
                    tvValidity2, tvValidityOpeningDate, tvVolume, tvWeight, tvWeight2);
        }
        // id names the lookup that failed; for example, a layout without tv_volume but with
        // everything before it yields a message ending in package:id/tv_volume, and tv_weight and
        // tv_weight2 are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
