/*
 * Binds the dialog_choose_waybill layout to a RecyclerView and a title TextView found by id; bind
 * casts the root to LinearLayout. inflate builds the tree and calls bind. bind may also be used on
 * a tree inflated elsewhere, and it throws if either id is absent.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalriria.driver.R;

public final class DialogChooseWaybillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvLayout;

    @NonNull
    public final TextView textTitle;

    private DialogChooseWaybillBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLayout,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.rvLayout = rvLayout;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseWaybillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater give the root the parent's layout params, while the false
     * flag keeps the returned view the layout root. addView then attaches it when asked, so parent
     * must not be null in that case.
     */
    @NonNull
    public static DialogChooseWaybillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_choose_waybill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseWaybillBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If rv_layout is missing, the block is left at once, and the message names rv_layout even
        // when text_title is missing too.
        missingId: {
            id = R.id.rv_layout;
            RecyclerView rvLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvLayout == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new DialogChooseWaybillBinding((LinearLayout) rootView, rvLayout, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
