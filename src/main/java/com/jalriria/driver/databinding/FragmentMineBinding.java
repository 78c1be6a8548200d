/*
 * Gives typed access to the views of the fragment_mine layout, whose root must be a
 * SmartRefreshLayout. Both inflate methods build the view tree and end in bind, and bind can also
 * be called on a tree inflated elsewhere. bind looks up each required child by id in a fixed order
 * and only then calls the private constructor with all of them. A binding is returned only when
 * every lookup succeeds, so each public field is non-null. Otherwise bind throws an exception that
 * names the first id it could not find.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalriria.driver.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once from the same view tree.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it holds the same object as refreshLayout, because
     * bind casts the layout root into both.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ConstraintLayout clQuickMenu;

    @NonNull
    public final ConstraintLayout clTools;

    @NonNull
    public final ConstraintLayout clVehicle;

    @NonNull
    public final ConstraintLayout clWallet;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCheckMore;

    @NonNull
    public final ImageView ivUserInfoBg;

    /**
     * Not looked up by id: bind casts the layout root itself into this field, so it is the same
     * view that getRoot returns.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView textTools;

    @NonNull
    public final TextView textVehicle;

    @NonNull
    public final TextView textVehicleLength;

    @NonNull
    public final TextView textVehicleType;

    @NonNull
    public final TextView textWallet;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBalanceStr;

    @NonNull
    public final TextView tvCustomer;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvOrderCompleted;

    @NonNull
    public final TextView tvOrderException;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvUserCard;

    @NonNull
    public final TextView tvVehicleLength;

    @NonNull
    public final TextView tvVehicleNumber;

    @NonNull
    public final TextView tvVehicleType;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine1;

    /**
     * Only stores references; every check on the views happens in bind before this runs.
     */
    private FragmentMineBinding(@NonNull SmartRefreshLayout rootView,
                                @NonNull ConstraintLayout clQuickMenu, @NonNull ConstraintLayout clTools,
                                @NonNull ConstraintLayout clVehicle, @NonNull ConstraintLayout clWallet,
                                @NonNull ImageView ivAvatar, @NonNull ImageView ivCheckMore,
                                @NonNull ImageView ivUserInfoBg, @NonNull SmartRefreshLayout refreshLayout,
                                @NonNull TextView textTools, @NonNull TextView textVehicle,
                                @NonNull TextView textVehicleLength, @NonNull TextView textVehicleType,
                                @NonNull TextView textWallet, @NonNull TextView tvBalance,
                                @NonNull TextView tvBalanceStr, @NonNull TextView tvCustomer,
                                @NonNull TextView tvFeedback, @NonNull TextView tvOrderCompleted,
                                @NonNull TextView tvOrderException, @NonNull TextView tvPhone,
                                @NonNull TextView tvSetting, @NonNull TextView tvStatus,
                                @NonNull TextView tvUserCard, @NonNull TextView tvVehicleLength,
                                @NonNull TextView tvVehicleNumber, @NonNull TextView tvVehicleType,
                                @NonNull View viewLine, @NonNull View viewLine1) {
        this.rootView = rootView;
        this.clQuickMenu = clQuickMenu;
        this.clTools = clTools;
        this.clVehicle = clVehicle;
        this.clWallet = clWallet;
        this.ivAvatar = ivAvatar;
        this.ivCheckMore = ivCheckMore;
        this.ivUserInfoBg = ivUserInfoBg;
        this.refreshLayout = refreshLayout;
        this.textTools = textTools;
        this.textVehicle = textVehicle;
        this.textVehicleLength = textVehicleLength;
        this.textVehicleType = textVehicleType;
        this.textWallet = textWallet;
        this.tvBalance = tvBalance;
        this.tvBalanceStr = tvBalanceStr;
        this.tvCustomer = tvCustomer;
        this.tvFeedback = tvFeedback;
        this.tvOrderCompleted = tvOrderCompleted;
        this.tvOrderException = tvOrderException;
        this.tvPhone = tvPhone;
        this.tvSetting = tvSetting;
        this.tvStatus = tvStatus;
        this.tvUserCard = tvUserCard;
        this.tvVehicleLength = tvVehicleLength;
        this.tvVehicleNumber = tvVehicleNumber;
        this.tvVehicleType = tvVehicleType;
        this.viewLine = viewLine;
        this.viewLine1 = viewLine1;
    }

    /**
     * Returns the root with its concrete SmartRefreshLayout type, narrower than the View that
     * ViewBinding declares, so callers need no cast.
     */
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attach; without a parent, the layout_
     * attributes on the XML root are not turned into layout params.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; when attachToParent is true the parent must be non-null,
     * since addView is then called on it.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params from
        // parent and still return the inflated root rather than parent, which bind needs because
        // it casts that root.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // Attaching by hand after inflation gives the same tree as attaching inside inflate,
        // without changing which view is handed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds this layout's ids, and throws rather than returning a
     * partly filled binding.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found, for the error below.
        int id;
        // The labeled block is the single failure exit: any null lookup breaks out past the
        // return, so control reaches the throw only when a view is missing.
        missingId: {
            id = R.id.cl_quick_menu;
            // The lookup is generic, so a view that has this id but a different type fails with
            // ClassCastException at this assignment, not with the missing-view error.
            ConstraintLayout clQuickMenu = ViewBindings.findChildViewById(rootView, id);
            if (clQuickMenu == null) {
                break missingId;
            }

            id = R.id.cl_tools;
            ConstraintLayout clTools = ViewBindings.findChildViewById(rootView, id);
            if (clTools == null) {
                break missingId;
            }

            id = R.id.cl_vehicle;
            ConstraintLayout clVehicle = ViewBindings.findChildViewById(rootView, id);
            if (clVehicle == null) {
                break missingId;
            }

            id = R.id.cl_wallet;
            ConstraintLayout clWallet = ViewBindings.findChildViewById(rootView, id);
            if (clWallet == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_check_more;
            ImageView ivCheckMore = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckMore == null) {
                break missingId;
            }

            id = R.id.iv_user_info_bg;
            ImageView ivUserInfoBg = ViewBindings.findChildViewById(rootView, id);
            if (ivUserInfoBg == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the lookups. A root that is not a
            // SmartRefreshLayout therefore throws ClassCastException before the ids from
            // text_tools onward are checked. For example, a wrong-type root that also lacks
            // tv_phone fails on the cast and never reports tv_phone.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.text_tools;
            TextView textTools = ViewBindings.findChildViewById(rootView, id);
            if (textTools == null) {
                break missingId;
            }

            id = R.id.text_vehicle;
            TextView textVehicle = ViewBindings.findChildViewById(rootView, id);
            if (textVehicle == null) {
                break missingId;
            }

            id = R.id.text_vehicle_length;
            TextView textVehicleLength = ViewBindings.findChildViewById(rootView, id);
            if (textVehicleLength == null) {
                break missingId;
            }

            id = R.id.text_vehicle_type;
            TextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
            if (textVehicleType == null) {
                break missingId;
            }

            id = R.id.text_wallet;
            TextView textWallet = ViewBindings.findChildViewById(rootView, id);
            if (textWallet == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance_str;
            TextView tvBalanceStr = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceStr == null) {
                break missingId;
            }

            id = R.id.tv_customer;
            TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomer == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_order_completed;
            TextView tvOrderCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCompleted == null) {
                break missingId;
            }

            id = R.id.tv_order_exception;
            TextView tvOrderException = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderException == null) {
                break missingId;
            }

            // Checks run in this fixed order and stop at the first miss, so only the earliest
            // missing view is named. With both tv_phone and tv_status absent, id is left at
            // tv_phone and the message names it alone.
            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_user_card;
            TextView tvUserCard = ViewBindings.findChildViewById(rootView, id);
            if (tvUserCard == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_length;
            TextView tvVehicleLength = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleLength == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_number;
            TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleNumber == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_type;
            TextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleType == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_line1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; the root is cast again for the
            // first argument, and the same object is also passed as refreshLayout.
            return new FragmentMineBinding((SmartRefreshLayout) rootView, clQuickMenu, clTools,
                    clVehicle, clWallet, ivAvatar, ivCheckMore, ivUserInfoBg, refreshLayout,
                    textTools, textVehicle, textVehicleLength, textVehicleType, textWallet, tvBalance,
                    tvBalanceStr, tvCustomer, tvFeedback, tvOrderCompleted, tvOrderException, tvPhone,
                    tvSetting, tvStatus, tvUserCard, tvVehicleLength, tvVehicleNumber, tvVehicleType,
                    viewLine, viewLine1);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows the id as written in the resources rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException carrying that name, and no binding
        // object is built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
