/*
 * Wraps an inflated activity_main and checks that both its views are present, failing at once with
 * the missing view's resource name otherwise. Both inflate overloads end in bind, so views built
 * here and views from setContentView take the same lookups. The finished binding only holds the
 * root and the two views; it keeps no other state.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalriria.driver.widget.CustomViewPager;
import com.jalriria.driver.R;

/**
 * Typed handles to the views of activity_main: the page container and the bottom tab bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView mainTabView;

  @NonNull
  public final CustomViewPager mainViewPage;

  /**
   * Private, so the only way to get a binding is through bind, which has already found both views
   * and checked that neither is null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView mainTabView, @NonNull CustomViewPager mainViewPage) {
    this.rootView = rootView;
    this.mainTabView = mainTabView;
    this.mainViewPage = mainViewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and added by hand afterwards, so the returned root is the
    // layout's own root, never the parent. With attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, a layout without main_view_page leaves id at R.id.main_view_page.
    missingId: {
      id = R.id.main_tab_view;
      BottomNavigationView mainTabView = ViewBindings.findChildViewById(rootView, id);
      if (mainTabView == null) {
        break missingId;
      }

      id = R.id.main_view_page;
      CustomViewPager mainViewPage = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPage == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, mainTabView, mainViewPage);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
