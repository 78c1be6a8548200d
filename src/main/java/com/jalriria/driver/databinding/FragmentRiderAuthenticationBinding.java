/*
 * Binds the rider-authentication layout, keeping final references to thirteen child views: five
 * ConstraintLayout containers, three EditText fields, two ImageView and three TextView views.
 * Either inflate overload inflates the layout without attaching, optionally adds it to a parent,
 * and passes the root to bind. bind looks up each child by ID in field order and builds the object
 * only if all are found. Otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

/**
 * Built only through bind, since the constructor is private; getRoot exposes the root for the
 * ViewBinding interface.
 */
public final class FragmentRiderAuthenticationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBrand;

    @NonNull
    public final ConstraintLayout clCarId;

    @NonNull
    public final ConstraintLayout clColor;

    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final ConstraintLayout clTraffic;

    /**
     * The three EditText fields are the only text-entry views here; reading their contents is left
     * to callers.
     */
    @NonNull
    public final EditText etBrand;

    @NonNull
    public final EditText etCarId;

    @NonNull
    public final EditText etColor;

    @NonNull
    public final ImageView ivTakePhotoTraffic;

    @NonNull
    public final ImageView ivTraffic;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvInfoHint;

    @NonNull
    public final TextView tvTrafficHint;

    /**
     * Arguments are positional and several share a type, so the call in bind must list them in
     * exactly this order. A swap between two ConstraintLayout or EditText arguments would compile
     * but misbind the fields.
     */
    private FragmentRiderAuthenticationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBrand, @NonNull ConstraintLayout clCarId,
            @NonNull ConstraintLayout clColor, @NonNull ConstraintLayout clInfo,
            @NonNull ConstraintLayout clTraffic, @NonNull EditText etBrand,
            @NonNull EditText etCarId, @NonNull EditText etColor,
            @NonNull ImageView ivTakePhotoTraffic, @NonNull ImageView ivTraffic,
            @NonNull TextView tvCommit, @NonNull TextView tvInfoHint,
            @NonNull TextView tvTrafficHint) {
        this.rootView = rootView;
        this.clBrand = clBrand;
        this.clCarId = clCarId;
        this.clColor = clColor;
        this.clInfo = clInfo;
        this.clTraffic = clTraffic;
        this.etBrand = etBrand;
        this.etCarId = etCarId;
        this.etColor = etColor;
        this.ivTakePhotoTraffic = ivTakePhotoTraffic;
        this.ivTraffic = ivTraffic;
        this.tvCommit = tvCommit;
        this.tvInfoHint = tvInfoHint;
        this.tvTrafficHint = tvTrafficHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Always the ConstraintLayout that bind was given, the same instance on every call.
        return rootView;
    }

    @NonNull
    public static FragmentRiderAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root's layout_ attributes are not applied, and the
        // caller must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRiderAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the result, which bind needs; attaching happens
        // separately, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_rider_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses findViewById, which searches rootView and its descendants. A result of the
     * wrong class fails with a ClassCastException at the assignment, and a null result breaks out
     * of the block.
     */
    @NonNull
    public static FragmentRiderAuthenticationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
        // Trace: if cl_brand is absent, the very first check breaks with id set to R.id.cl_brand.
        // None of the remaining twelve views are looked up, and the message names cl_brand.
        id = R.id.cl_brand;
        ConstraintLayout clBrand = rootView.findViewById(id);
        if (clBrand == null) {
          break missingId;
        }

        id = R.id.cl_car_id;
        ConstraintLayout clCarId = rootView.findViewById(id);
        if (clCarId == null) {
          break missingId;
        }

        id = R.id.cl_color;
        ConstraintLayout clColor = rootView.findViewById(id);
        if (clColor == null) {
          break missingId;
        }

        id = R.id.cl_info;
        ConstraintLayout clInfo = rootView.findViewById(id);
        if (clInfo == null) {
          break missingId;
        }

        id = R.id.cl_traffic;
        ConstraintLayout clTraffic = rootView.findViewById(id);
        if (clTraffic == null) {
          break missingId;
        }

        id = R.id.et_brand;
        EditText etBrand = rootView.findViewById(id);
        if (etBrand == null) {
          break missingId;
        }

        id = R.id.et_car_id;
        EditText etCarId = rootView.findViewById(id);
        if (etCarId == null) {
          break missingId;
        }

        id = R.id.et_color;
        EditText etColor = rootView.findViewById(id);
        if (etColor == null) {
          break missingId;
        }

        id = R.id.iv_take_photo_traffic;
        ImageView ivTakePhotoTraffic = rootView.findViewById(id);
        if (ivTakePhotoTraffic == null) {
          break missingId;
        }

        id = R.id.iv_traffic;
        ImageView ivTraffic = rootView.findViewById(id);
        if (ivTraffic == null) {
          break missingId;
        }

        id = R.id.tv_commit;
        TextView tvCommit = rootView.findViewById(id);
        if (tvCommit == null) {
          break missingId;
        }

        id = R.id.tv_info_hint;
        TextView tvInfoHint = rootView.findViewById(id);
        if (tvInfoHint == null) {
          break missingId;
        }

        id = R.id.tv_traffic_hint;
        TextView tvTrafficHint = rootView.findViewById(id);
        if (tvTrafficHint == null) {
          break missingId;
        }

        // The cast requires the layout root to be a ConstraintLayout and is reached only after all
        // thirteen lookups have succeeded.
        return new FragmentRiderAuthenticationBinding((ConstraintLayout) rootView, clBrand, clCarId,
            clColor, clInfo, clTraffic, etBrand, etCarId, etColor, ivTakePhotoTraffic, ivTraffic,
            tvCommit, tvInfoHint, tvTrafficHint);
        }
        // Converts the failing numeric ID into its resource name in package:type/entry form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
