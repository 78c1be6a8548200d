/*
 * Binds the dialog_pick_up_complete layout: bind finds an ImageView and three TextViews by id
 * under a ConstraintLayout root and keeps them in final fields. inflate creates that tree from the
 * layout resource before calling bind. A tree missing any id makes bind throw a
 * NullPointerException, so callers never get a binding with a null view.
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
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;

public final class DialogPickUpCompleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView textTicket;

    @NonNull
    public final TextView tvBarcode;

    @NonNull
    public final TextView tvImage;

    /**
     * Private; only bind calls it, after all four lookups.
     */
    private DialogPickUpCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView textTicket, @NonNull TextView tvBarcode, @NonNull TextView tvImage) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.textTicket = textTicket;
        this.tvBarcode = tvBarcode;
        this.tvImage = tvImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickUpCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params to the inflater. The root is attached by addView only when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static DialogPickUpCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pick_up_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickUpCompleteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in the order iv_close, text_ticket, tv_barcode, tv_image. For example, if
        // only tv_image is absent, the first three succeed and the error names tv_image.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.text_ticket;
            TextView textTicket = ViewBindings.findChildViewById(rootView, id);
            if (textTicket == null) {
                break missingId;
            }

            id = R.id.tv_barcode;
            TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
            if (tvBarcode == null) {
                break missingId;
            }

            id = R.id.tv_image;
            TextView tvImage = ViewBindings.findChildViewById(rootView, id);
            if (tvImage == null) {
                break missingId;
            }

            return new DialogPickUpCompleteBinding((ConstraintLayout) rootView, ivClose, textTicket, tvBarcode, tvImage);
        }
        // Reached only by a break, with id holding the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
