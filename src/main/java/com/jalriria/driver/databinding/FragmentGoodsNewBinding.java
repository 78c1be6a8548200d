/*
 * Binds the fragment_goods_new layout, a ConstraintLayout root with two images, a RoundTextView, a
 * ViewPager2, the app's TabLayout and a TextView. Either inflate method inflates the layout and
 * hands it to bind. bind looks up the six children in field order and throws a
 * NullPointerException naming the first missing id. The returned object keeps final references to
 * those views, so callers reach the pager and tabs without searching again.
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
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.roundview.RoundTextView;
import com.jalriria.driver.R;
import com.jalriria.driver.business.widget.tablayout.TabLayout;

public final class FragmentGoodsNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAddress;

    @NonNull
    public final ImageView ivMsg;

    @NonNull
    public final RoundTextView msgTip;

    /**
     * Typed as the androidx ViewPager2; this class only holds it, attaches no adapter and does not
     * connect it to tabs.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Imported from the app's business.widget.tablayout package, so the field's type is that class
     * rather than any library TabLayout of the same simple name.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView tvAddress;

    private FragmentGoodsNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAddress, @NonNull ImageView ivMsg, @NonNull RoundTextView msgTip,
            @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull TextView tvAddress) {
        this.rootView = rootView;
        this.ivAddress = ivAddress;
        this.ivMsg = ivMsg;
        this.msgTip = msgTip;
        this.pager = pager;
        this.tabs = tabs;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoodsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGoodsNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the new root is returned; parent is passed for layout params,
        // and attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_goods_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGoodsNewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_address;
            ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivAddress == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivMsg == null) {
                break missingId;
            }

            // The local is declared RoundTextView, so a msg_tip view of another class fails on
            // this assignment with ClassCastException before the null check runs.
            id = R.id.msg_tip;
            RoundTextView msgTip = ViewBindings.findChildViewById(rootView, id);
            if (msgTip == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            return new FragmentGoodsNewBinding((ConstraintLayout) rootView, ivAddress, ivMsg, msgTip,
                    pager, tabs, tvAddress);
        }
        // Only reached after a break, when id still holds the failed lookup's id; getResourceName
        // makes it readable for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
