/*
 * Binds the item_short_barge_info layout to fifteen typed child views, two plain Views and
 * thirteen text views, under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind, which looks up each child in a fixed order, each lookup nested in the null check of the
 * one before. The first null result ends the chain with a NullPointerException naming that
 * resource; only a full match reaches the private constructor, so every field of a returned
 * binding is non-null.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

/**
 * 短途接驳
 */
public final class ItemShortBargeInfoBinding implements ViewBinding {

    /**
     * Set from the view bind received, cast to ConstraintLayout; getRoot returns this object, not
     * any child.
     */
    private final ConstraintLayout rootView;

    /**
     * Held as plain View, so only generic View methods apply, though bind requires the id to exist
     * like every other field.
     */
    public final View line;

    public final View line2;

    public final TextView tvGoodsVolume;

    public final TextView tvGoodsVolumeNum;

    public final TextView tvMoney;

    public final TextView tvMoneyNum;

    public final TextView tvOdd;

    public final TextView tvOddNum;

    public final TextView tvReleaseWay;

    public final TextView tvReleaseWayNum;

    public final TextView tvRemark;

    public final TextView tvRemarkNum;

    public final TextView tvTitle;

    public final TextView tvUnloadPoint;

    public final TextView tvUnloadPointNum;

    /**
     * The argument order must match the single call in bind; thirteen parameters are TextView, so
     * a swap would compile and quietly bind one text view in place of another.
     */
    private ItemShortBargeInfoBinding(ConstraintLayout rootView, View line, View line2,
            TextView tvGoodsVolume, TextView tvGoodsVolumeNum, TextView tvMoney,
            TextView tvMoneyNum, TextView tvOdd, TextView tvOddNum, TextView tvReleaseWay,
            TextView tvReleaseWayNum, TextView tvRemark, TextView tvRemarkNum, TextView tvTitle,
            TextView tvUnloadPoint, TextView tvUnloadPointNum) {
        this.rootView = rootView;
        this.line = line;
        this.line2 = line2;
        this.tvGoodsVolume = tvGoodsVolume;
        this.tvGoodsVolumeNum = tvGoodsVolumeNum;
        this.tvMoney = tvMoney;
        this.tvMoneyNum = tvMoneyNum;
        this.tvOdd = tvOdd;
        this.tvOddNum = tvOddNum;
        this.tvReleaseWay = tvReleaseWay;
        this.tvReleaseWayNum = tvReleaseWayNum;
        this.tvRemark = tvRemark;
        this.tvRemarkNum = tvRemarkNum;
        this.tvTitle = tvTitle;
        this.tvUnloadPoint = tvUnloadPoint;
        this.tvUnloadPointNum = tvUnloadPointNum;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent and no attaching, leaving the root without parent-derived layout params.
     */
    public static ItemShortBargeInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemShortBargeInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach stays false so the returned root is the item itself and not the parent; addView
        // then attaches it only on request, and throws a NullPointerException if attachToParent is
        // true while parent is null.
        View root = inflater.inflate(R.layout.item_short_barge_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShortBargeInfoBinding bind(View rootView) {
        String missingId;
        // The chain starts at line; id is reassigned before every lookup, so at any null result it
        // still holds the resource of the view that was just searched for.
        int id = R.id.line;
        View line = rootView.findViewById(R.id.line);
        if (line != null) {
            id = R.id.line2;
            View line2 = rootView.findViewById(R.id.line2);
            if (line2 != null) {
                id = R.id.tv_goods_volume;
                TextView tvGoodsVolume = rootView.findViewById(R.id.tv_goods_volume);
                if (tvGoodsVolume != null) {
                    id = R.id.tv_goods_volume_num;
                    TextView tvGoodsVolumeNum = rootView.findViewById(R.id.tv_goods_volume_num);
                    if (tvGoodsVolumeNum != null) {
                        id = R.id.tv_money;
                        TextView tvMoney = rootView.findViewById(R.id.tv_money);
                        if (tvMoney != null) {
                            id = R.id.tv_money_num;
                            TextView tvMoneyNum = rootView.findViewById(R.id.tv_money_num);
                            if (tvMoneyNum != null) {
                                id = R.id.tv_odd;
                                TextView tvOdd = rootView.findViewById(R.id.tv_odd);
                                if (tvOdd != null) {
                                    id = R.id.tv_odd_num;
                                    TextView tvOddNum = rootView.findViewById(R.id.tv_odd_num);
                                    if (tvOddNum != null) {
                                        id = R.id.tv_release_way;
                                        // Because the chain stops at the first null, a layout
                                        // lacking both tv_release_way and tv_remark reports only
                                        // tv_release_way, which is looked up first.
                                        TextView tvReleaseWay = rootView.findViewById(R.id.tv_release_way);
                                        if (tvReleaseWay != null) {
                                            id = R.id.tv_release_way_num;
                                            TextView tvReleaseWayNum = rootView.findViewById(R.id.tv_release_way_num);
                                            if (tvReleaseWayNum != null) {
                                                id = R.id.tv_remark;
                                                TextView tvRemark = rootView.findViewById(R.id.tv_remark);
                                                if (tvRemark != null) {
                                                    id = R.id.tv_remark_num;
                                                    TextView tvRemarkNum = rootView.findViewById(R.id.tv_remark_num);
                                                    if (tvRemarkNum != null) {
                                                        id = R.id.tv_title;
                                                        TextView tvTitle = rootView.findViewById(R.id.tv_title);
                                                        if (tvTitle != null) {
                                                            id = R.id.tv_unload_point;
                                                            TextView tvUnloadPoint = rootView.findViewById(R.id.tv_unload_point);
                                                            if (tvUnloadPoint != null) {
                                                                id = R.id.tv_unload_point_num;
                                                                TextView tvUnloadPointNum = rootView.findViewById(R.id.tv_unload_point_num);
                                                                // tv_unload_point_num is the last required view;
                                                                // passing this check means all fifteen children were
                                                                // found.
                                                                if (tvUnloadPointNum != null) {
                                                                    // The cast comes after all lookups, so a root of
                                                                    // another type throws a ClassCastException here
                                                                    // instead of the missing-view exception.
                                                                    return new ItemShortBargeInfoBinding((ConstraintLayout) rootView,
                                                                            line, line2, tvGoodsVolume, tvGoodsVolumeNum, tvMoney,
                                                                            tvMoneyNum, tvOdd, tvOddNum, tvReleaseWay, tvReleaseWayNum,
                                                                            tvRemark, tvRemarkNum, tvTitle, tvUnloadPoint,
                                                                            tvUnloadPointNum);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed lookup; if tv_odd_num is missing, id was last set to
        // R.id.tv_odd_num, so the message is the fixed prefix followed by that view's full
        // resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
