/*
 * Turns the activity_car_authentication layout into a binding that holds its title container,
 * indicator, top background image, two title-bar texts and view pager. Both inflate overloads end
 * in bind, which resolves the six ids in a fixed order against the given root and passes the
 * results positionally to the private constructor. The first id that resolves to null stops the
 * walk and is reported by name in a NullPointerException, so only one missing view is named per
 * failure. All fields are final and set once, so a binding always reflects the view tree it was
 * bound to.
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
import androidx.viewpager.widget.ViewPager;

import com.jalriria.driver.R;
import com.jalriria.driver.widget.magicindicator.MagicIndicator;

public final class ActivityCarAuthenticationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final MagicIndicator indicatorView;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final TextView tvBackBar;

    @NonNull
    public final TextView tvTitleBar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Reached only from bind; the argument order must match the order of the fields, and because
     * tvBackBar and tvTitleBar share a type, swapping them would compile but bind the wrong views.
     */
    private ActivityCarAuthenticationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTitle, @NonNull MagicIndicator indicatorView,
            @NonNull ImageView ivTopBg, @NonNull TextView tvBackBar, @NonNull TextView tvTitleBar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.indicatorView = indicatorView;
        this.ivTopBg = ivTopBg;
        this.tvBackBar = tvBackBar;
        this.tvTitleBar = tvTitleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCarAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller receives a detached root to
        // install itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCarAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes LayoutParams here; it receives the view through
        // addView below and must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_car_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCarAuthenticationBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            // Lookups run top to bottom and each one is checked before the next, so the first
            // absent id decides the error and the later ids are never searched.
            id = R.id.cl_title;
            ConstraintLayout clTitle = rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            // findViewById infers its return type from the variable, so a view with this id that
            // is not a MagicIndicator fails with ClassCastException here instead of returning
            // null.
            MagicIndicator indicatorView = rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            ImageView ivTopBg = rootView.findViewById(id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.tv_back_bar;
            TextView tvBackBar = rootView.findViewById(id);
            if (tvBackBar == null) {
                break missingId;
            }

            id = R.id.tv_title_bar;
            TextView tvTitleBar = rootView.findViewById(id);
            if (tvTitleBar == null) {
                break missingId;
            }

            // This id is camelCase, unlike the snake_case ids above, and the lookup works only
            // while the layout declares exactly R.id.viewPager.
            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a root of the wrong type
            // surfaces as ClassCastException rather than the missing-view error.
            return new ActivityCarAuthenticationBinding((ConstraintLayout) rootView, clTitle,
                    indicatorView, ivTopBg, tvBackBar, tvTitleBar, viewPager);
        }
        // Because id was reassigned before each lookup, it names the one that failed; for example,
        // a layout lacking tv_title_bar reports package:id/tv_title_bar, while viewPager is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
