/*
 * Binds the views of the order-list layout to typed final fields: a MagicIndicator, a title bar
 * and a ViewPager. inflate builds the tree, and bind looks up the three views by id in the order
 * indicator, title, pager. The private constructor stores them once all are found, and any absent
 * view makes bind throw.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalriria.driver.R;
import com.jalriria.driver.widget.BaseTitleView;
import com.jalriria.driver.widget.magicindicator.MagicIndicator;

public final class ActivityMineOrderBinding implements ViewBinding {
    /**
     * Returned by getRoot and cast from the view given to bind, so it is the top of the inflated
     * layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator indicatorView;

    @NonNull
    public final BaseTitleView layoutTitle;

    @NonNull
    public final ViewPager viewPager;

    private ActivityMineOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicIndicator indicatorView, @NonNull BaseTitleView layoutTitle,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.layoutTitle = layoutTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. The root is
        // added to parent after inflating, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mine_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // id tracks the lookup in progress, and a break leaves it on the first absent view.
        // getResourceName then turns that id into a readable resource name for the exception
        // message.
        missingId: {
            id = R.id.indicator_view;
            MagicIndicator indicatorView = rootView.findViewById(id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.layout_title;
            BaseTitleView layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityMineOrderBinding((ConstraintLayout) rootView, indicatorView, layoutTitle,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
