/*
 * Binds the dialog_nearby_tip_new layout to seven views found by id under a FrameLayout root: a
 * RoundTextView, a RoundFrameLayout, an ImageView, a ConstraintLayout and three TextViews. inflate
 * builds the tree and hands its root to bind. bind calls the private constructor only when every
 * lookup succeeds. Fields are final and set once, so they keep pointing at the views of the tree
 * that was bound.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.jalriria.driver.R;

public final class DialogNearbyTipNewBinding implements ViewBinding {
    /**
     * The outermost view; bind casts it to FrameLayout, and getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoundTextView btnArrived;

    @NonNull
    public final RoundFrameLayout contentBg;

    @NonNull
    public final ImageView ivClose;

    /**
     * Found by its own id, separate from the outer rootView.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView tvAddr;

    @NonNull
    public final TextView tvDistanceArea;

    @NonNull
    public final TextView tvTitle;

    private DialogNearbyTipNewBinding(@NonNull FrameLayout rootView, @NonNull RoundTextView btnArrived,
            @NonNull RoundFrameLayout contentBg, @NonNull ImageView ivClose,
            @NonNull ConstraintLayout rootContainer, @NonNull TextView tvAddr,
            @NonNull TextView tvDistanceArea, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnArrived = btnArrived;
        this.contentBg = contentBg;
        this.ivClose = ivClose;
        this.rootContainer = rootContainer;
        this.tvAddr = tvAddr;
        this.tvDistanceArea = tvDistanceArea;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNearbyTipNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout params and never attaches. When attachToParent is
     * true, addView does the attaching afterwards, so parent must be non-null then.
     */
    @NonNull
    public static DialogNearbyTipNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_nearby_tip_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNearbyTipNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in the order btn_arrived, content_bg, iv_close, root_container, tv_addr,
        // tv_distance_area, tv_title. The first null breaks out here with id left at that entry.
        missingId: {
            id = R.id.btn_arrived;
            // The generic result is cast to the local's declared type. A view with this id but an
            // incompatible class therefore fails with ClassCastException rather than the
            // missing-view error.
            RoundTextView btnArrived = ViewBindings.findChildViewById(rootView, id);
            if (btnArrived == null) {
                break missingId;
            }

            id = R.id.content_bg;
            RoundFrameLayout contentBg = ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.root_container;
            ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootContainer == null) {
                break missingId;
            }

            id = R.id.tv_addr;
            TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
            if (tvAddr == null) {
                break missingId;
            }

            id = R.id.tv_distance_area;
            TextView tvDistanceArea = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceArea == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogNearbyTipNewBinding((FrameLayout) rootView, btnArrived, contentBg, ivClose,
                    rootContainer, tvAddr, tvDistanceArea, tvTitle);
        }
        // Converts the failed id to its resource name; for example, a missing tv_addr gives a
        // message ending in id/tv_addr.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
