/*
 * Binds the views of the feedback-success layout to typed final fields in one pass. inflate builds
 * the view tree, bind checks that each required view exists, and the private constructor keeps the
 * references. The fields cover an image, a title, two tip TextViews and a back TextView.
 * layoutSuccess is the root itself, so getRoot and layoutSuccess return the same object.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ActivityFeedbackSuccessBinding implements ViewBinding {
    /**
     * Set once by the constructor. Only bind, called directly or through inflate, creates
     * instances.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageSubmitSuccess;

    @NonNull
    public final ConstraintLayout layoutSuccess;

    @NonNull
    public final TextView textSubTip;

    @NonNull
    public final TextView textTip;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView tvBack;

    private ActivityFeedbackSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageSubmitSuccess, @NonNull ConstraintLayout layoutSuccess,
            @NonNull TextView textSubTip, @NonNull TextView textTip, @NonNull TextView textTitle,
            @NonNull TextView tvBack) {
        this.rootView = rootView;
        this.imageSubmitSuccess = imageSubmitSuccess;
        this.layoutSuccess = layoutSuccess;
        this.textSubTip = textSubTip;
        this.textTip = textTip;
        this.textTitle = textTitle;
        this.tvBack = tvBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating rather than through the inflater, and bind
        // runs on the root either way. A failed bind therefore still leaves the root added to
        // parent.
        View root = inflater.inflate(R.layout.activity_feedback_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackSuccessBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups go image, sub tip, tip, title, back, and findViewById searches the root and its
        // descendants. The first null ends the search: if text_tip and tv_back are both absent,
        // the exception names text_tip.
        missingId: {
            id = R.id.image_submit_success;
            ImageView imageSubmitSuccess = rootView.findViewById(id);
            if (imageSubmitSuccess == null) {
                break missingId;
            }

            ConstraintLayout layoutSuccess = (ConstraintLayout) rootView;

            id = R.id.text_sub_tip;
            TextView textSubTip = rootView.findViewById(id);
            if (textSubTip == null) {
                break missingId;
            }

            id = R.id.text_tip;
            TextView textTip = rootView.findViewById(id);
            if (textTip == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }

            return new ActivityFeedbackSuccessBinding((ConstraintLayout) rootView,
                    imageSubmitSuccess, layoutSuccess, textSubTip, textTip, textTitle, tvBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
