/*
 * Gives typed access to the views of the goods_dialog_location_upload layout, whose root must be a
 * LinearLayout holding a checkbox and four text views. Both inflate methods end in bind, which
 * finds each child by id. It stops at the first missing child and throws with that child's
 * resource name. Otherwise it builds the binding, so every public field is non-null.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;

public final class GoodsDialogLocationUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as AppCompatCheckBox, so the layout's cb_tip view must be that class or a subclass,
     * otherwise bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox cbTip;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    private GoodsDialogLocationUploadBinding(@NonNull LinearLayout rootView,
                                             @NonNull AppCompatCheckBox cbTip, @NonNull TextView tvCancel,
                                             @NonNull TextView tvContent, @NonNull TextView tvSure,
                                             @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cbTip = cbTip;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static GoodsDialogLocationUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsDialogLocationUploadBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching in the inflater keeps the return value the dialog root, which bind later
        // casts to LinearLayout; with attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.goods_dialog_location_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsDialogLocationUploadBinding bind(@NonNull View rootView) {
        // Set before each lookup so a break leaves it on the id that failed. With tv_sure and
        // tv_title both missing, only tv_sure is reported, since it is checked first.
        int id;
        missingId: {
            id = R.id.cb_tip;
            AppCompatCheckBox cbTip = ViewBindings.findChildViewById(rootView, id);
            if (cbTip == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached with all five children found; the root is cast last, so a root that is
            // not a LinearLayout fails with ClassCastException here.
            return new GoodsDialogLocationUploadBinding((LinearLayout) rootView, cbTip, tvCancel,
                    tvContent, tvSure, tvTitle);
        }
        // The message carries the full resource name of the missing id, and no binding is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
