/*
 * Binds the card layout, a gray title bar, the app's own TabLayout and a ViewPager, to typed
 * fields. inflate creates the tree from R.layout.activity_card and passes it to bind. bind
 * resolves the three views in order and throws, naming the first missing id, before constructing
 * the binding. Fields are final and never null.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalriria.driver.R;
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding;
import com.jalriria.driver.business.widget.tablayout.TabLayout;

public final class ActivityCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseLayoutTitleGrayBinding layoutTitle;

    /**
     * Typed as the TabLayout in com.jalriria.driver.business.widget.tablayout, not the Material
     * one, so the view with this id must be of that class.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseLayoutTitleGrayBinding layoutTitle, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // Wraps the title view in its own binding before the tab and pager lookups run.
            BaseLayoutTitleGrayBinding binding_layoutTitle = BaseLayoutTitleGrayBinding.bind(layoutTitle);

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown.
            return new ActivityCardBinding((ConstraintLayout) rootView, binding_layoutTitle,
                    tabLayout, viewPager);
        }
        // Resolves the failed id to its full name, in package:id/entry form, for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
