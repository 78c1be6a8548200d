/*
 * Binds the views of the change-name layout to typed final fields. inflate turns the layout into a
 * view tree, bind looks up each required child by id, and the private constructor stores what bind
 * found. Callers use getRoot for the content view and the public fields for the title bar, the
 * name EditText, its clear icon, the container and the divider view. An instance exists only once
 * every lookup has succeeded.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;
import com.jalriria.driver.widget.BaseTitleView;

public final class ActivityChangeNameBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so a layout
     * with another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clName;

    @NonNull
    public final BaseTitleView clTitle;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final View line;

    private ActivityChangeNameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clName,
            @NonNull BaseTitleView clTitle, @NonNull EditText etName, @NonNull ImageView ivClear,
            @NonNull View line) {
        this.rootView = rootView;
        this.clName = clName;
        this.clTitle = clTitle;
        this.etName = etName;
        this.ivClear = ivClear;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach even when attaching is wanted; parent only supplies
        // layout params, and the root is added by hand below. Passing attachToParent true with a
        // null parent throws on addView.
        View root = inflater.inflate(R.layout.activity_change_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeNameBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order and stop at the first null, so id names only the first
        // absent view. For example, if et_name is absent, cl_name and cl_title are found, iv_clear
        // and line are never searched, and the message names the et_name resource.
        missingId: {
            id = R.id.cl_name;
            ConstraintLayout clName = rootView.findViewById(id);
            if (clName == null) {
                break missingId;
            }

            id = R.id.cl_title;
            BaseTitleView clTitle = rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            return new ActivityChangeNameBinding((ConstraintLayout) rootView, clName, clTitle, etName, ivClear, line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
