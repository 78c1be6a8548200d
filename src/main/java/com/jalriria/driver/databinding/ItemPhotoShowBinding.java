/*
 * Binds the item_photo_show layout, a ConstraintLayout with two image views, to typed fields. bind
 * requires iv_del then iv_photo and throws a NullPointerException naming the first missing one;
 * inflate creates the tree and routes it through bind.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ItemPhotoShowBinding implements ViewBinding {

    /**
     * The trailing underscore keeps this private root apart from the public field rootView; bind
     * gives both the same object, so getRoot and rootView return one instance.
     */
    private final ConstraintLayout rootView_;

    public final ImageView ivDel;

    public final ImageView ivPhoto;

    public final ConstraintLayout rootView;

    private ItemPhotoShowBinding(ConstraintLayout rootView_, ImageView ivDel, ImageView ivPhoto,
                                 ConstraintLayout rootView) {
        this.rootView_ = rootView_;
        this.ivDel = ivDel;
        this.ivPhoto = ivPhoto;
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    public static ItemPhotoShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemPhotoShowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_photo_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPhotoShowBinding bind(View rootView) {
        String missingId;
        int id = R.id.iv_del;
        ImageView ivDel = rootView.findViewById(R.id.iv_del);
        if (ivDel != null) {
            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(R.id.iv_photo);
            if (ivPhoto != null) {
                // The cast is done once and the result passed twice, filling rootView_ and
                // rootView with the same reference; a root of another view type fails here with a
                // ClassCastException.
                ConstraintLayout layout = (ConstraintLayout) rootView;
                return new ItemPhotoShowBinding(layout, ivDel, ivPhoto, layout);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
