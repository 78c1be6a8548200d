/*
 * Binds the task layout, keeping final references to an indicator, a report TextView, a ViewPager
 * and a top View under a ConstraintLayout root. inflate inflates without attaching, optionally
 * adds the root to a parent, then calls bind. bind finds the four children by ID in field order
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalriria.driver.R;
import com.jalriria.driver.widget.magicindicator.MagicIndicator;

public final class FragmentTaskBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator indicatorView;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Typed as a plain View, so any view class under view_top satisfies the lookup; only its
     * presence is checked.
     */
    @NonNull
    public final View viewTop;

    private FragmentTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicIndicator indicatorView, @NonNull TextView tvReport,
            @NonNull ViewPager viewPager, @NonNull View viewTop) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.tvReport = tvReport;
        this.viewPager = viewPager;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the result; when attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.fragment_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
        id = R.id.indicator_view;
        // A view of another class under indicator_view fails with a ClassCastException at this
        // assignment rather than with the missing-view error.
        MagicIndicator indicatorView = rootView.findViewById(id);
        if (indicatorView == null) {
          break missingId;
        }

        id = R.id.tv_report;
        TextView tvReport = rootView.findViewById(id);
        if (tvReport == null) {
          break missingId;
        }

        id = R.id.viewPager;
        ViewPager viewPager = rootView.findViewById(id);
        if (viewPager == null) {
          break missingId;
        }

        id = R.id.view_top;
        View viewTop = rootView.findViewById(id);
        if (viewTop == null) {
          break missingId;
        }

        // Casts the root, which must be a ConstraintLayout, after all four lookups succeed.
        return new FragmentTaskBinding((ConstraintLayout) rootView, indicatorView, tvReport,
            viewPager, viewTop);
        }
        // The message uses the full name of the first missing ID; later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
