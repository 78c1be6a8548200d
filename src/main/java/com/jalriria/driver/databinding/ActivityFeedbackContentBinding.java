/*
 * Binds the views of the feedback-content layout to typed final fields. inflate builds the tree,
 * bind resolves each required child by id, and the private constructor stores them, so getRoot and
 * the fields are ready once bind returns. The fields cover two EditTexts, a LinearLayout, a title
 * bar and a submit TextView. bind throws on the first required view it cannot find.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;
import com.jalriria.driver.widget.BaseTitleView;

public final class ActivityFeedbackContentBinding implements ViewBinding {
    /**
     * Also exposed as layoutContent; both fields hold the same root view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final LinearLayout layoutEdit;

    @NonNull
    public final BaseTitleView layoutTitle;

    @NonNull
    public final TextView tvSubmit;

    private ActivityFeedbackContentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
            @NonNull EditText etPhone, @NonNull ConstraintLayout layoutContent,
            @NonNull LinearLayout layoutEdit, @NonNull BaseTitleView layoutTitle,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.layoutContent = layoutContent;
        this.layoutEdit = layoutEdit;
        this.layoutTitle = layoutTitle;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout params. The addView below
        // runs only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // On the first null lookup, control breaks out with id still holding that view's id.
        // getResourceName then turns it into its full resource name for the message, and the later
        // lookups are skipped.
        missingId: {
            id = R.id.et_content;
            EditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            // layout_content needs no lookup because the root itself fills that field, so it can
            // never be reported missing. The cast still throws ClassCastException if the root is
            // not a ConstraintLayout.
            ConstraintLayout layoutContent = (ConstraintLayout) rootView;

            id = R.id.layout_edit;
            LinearLayout layoutEdit = rootView.findViewById(id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.layout_title;
            BaseTitleView layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            return new ActivityFeedbackContentBinding((ConstraintLayout) rootView, etContent, etPhone,
                    layoutContent, layoutEdit, layoutTitle, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
