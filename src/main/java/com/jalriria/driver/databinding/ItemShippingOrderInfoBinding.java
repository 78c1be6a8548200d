/*
 * Binds the item_shipping_order_info layout to seventeen typed child views under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which fetches the children
 * one at a time in a fixed order, each lookup nested inside the null check of the one before. The
 * first null lookup ends the chain and throws a NullPointerException naming that view's resource.
 * Only when all seventeen are found does the private constructor run, so every field of a returned
 * binding is non-null, and since all fields are final one instance stays tied to one view tree.
 */
package com.jalriria.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriria.driver.R;

public final class ItemShippingOrderInfoBinding implements ViewBinding {

    /**
     * The object bind received, cast to ConstraintLayout; getRoot returns it, and it is the view
     * to hand to a list or parent rather than any child field.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivCall;

    public final ImageView ivRoute;

    /**
     * line and line2 are typed as plain View, so only generic View methods apply to them, yet bind
     * still requires both ids to be present.
     */
    public final View line;

    public final View line2;

    public final TextView tvGoodsVolume;

    /**
     * Each ...Num text field is looked up from its own id, separate from the field it is named
     * after; both are required, so removing either from the layout makes bind throw.
     */
    public final TextView tvGoodsVolumeNum;

    public final TextView tvMoney;

    public final TextView tvMoneyNum;

    public final TextView tvPickupPoint;

    public final TextView tvPickupPointNum;

    public final TextView tvRemark;

    public final TextView tvRemarkNum;

    public final TextView tvSendPerson;

    public final TextView tvSendPersonNum;

    public final TextView tvShippingOrder;

    public final TextView tvShippingOrderNum;

    public final TextView tvTitle;

    /**
     * Private so instances come only from bind, which checks every argument for null first. The
     * argument order must match the call in bind: thirteen parameters share the type TextView, so
     * swapping two would still compile and bind the wrong views.
     */
    private ItemShippingOrderInfoBinding(ConstraintLayout rootView, ImageView ivCall,
            ImageView ivRoute, View line, View line2, TextView tvGoodsVolume,
            TextView tvGoodsVolumeNum, TextView tvMoney, TextView tvMoneyNum,
            TextView tvPickupPoint, TextView tvPickupPointNum, TextView tvRemark,
            TextView tvRemarkNum, TextView tvSendPerson, TextView tvSendPersonNum,
            TextView tvShippingOrder, TextView tvShippingOrderNum, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCall = ivCall;
        this.ivRoute = ivRoute;
        this.line = line;
        this.line2 = line2;
        this.tvGoodsVolume = tvGoodsVolume;
        this.tvGoodsVolumeNum = tvGoodsVolumeNum;
        this.tvMoney = tvMoney;
        this.tvMoneyNum = tvMoneyNum;
        this.tvPickupPoint = tvPickupPoint;
        this.tvPickupPointNum = tvPickupPointNum;
        this.tvRemark = tvRemark;
        this.tvRemarkNum = tvRemarkNum;
        this.tvSendPerson = tvSendPerson;
        this.tvSendPersonNum = tvSendPersonNum;
        this.tvShippingOrder = tvShippingOrder;
        this.tvShippingOrderNum = tvShippingOrderNum;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Single-argument form: no parent and no attaching, so the root carries no parent-derived
     * layout params until someone adds it.
     */
    public static ItemShippingOrderInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemShippingOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned root as the item
        // itself; passing true to inflate would return the parent instead, and bind would then
        // search the wrong view.
        View root = inflater.inflate(R.layout.item_shipping_order_info, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here before
            // bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShippingOrderInfoBinding bind(View rootView) {
        String missingId;
        // id always holds the resource of the view about to be looked up, updated before each
        // findViewById, so the exception after the chain names exactly the failing view.
        int id = R.id.iv_call;
        // findViewById searches the subtree under rootView, root included, and returns null when
        // no view has the id, which is what each nested check tests.
        ImageView ivCall = rootView.findViewById(R.id.iv_call);
        if (ivCall != null) {
            id = R.id.iv_route;
            ImageView ivRoute = rootView.findViewById(R.id.iv_route);
            if (ivRoute != null) {
                id = R.id.line;
                View line = rootView.findViewById(R.id.line);
                if (line != null) {
                    id = R.id.line2;
                    View line2 = rootView.findViewById(R.id.line2);
                    if (line2 != null) {
                        id = R.id.tv_goods_volume;
                        TextView tvGoodsVolume = rootView.findViewById(R.id.tv_goods_volume);
                        if (tvGoodsVolume != null) {
                            id = R.id.tv_goods_volume_num;
                            // Lookups follow the constructor's parameter order; a layout lacking
                            // both tv_goods_volume_num and tv_money reports only
                            // tv_goods_volume_num, the earlier of the two, because the chain stops
                            // at the first null.
                            TextView tvGoodsVolumeNum = rootView
                                    .findViewById(R.id.tv_goods_volume_num);
                            if (tvGoodsVolumeNum != null) {
                                id = R.id.tv_money;
                                TextView tvMoney = rootView.findViewById(R.id.tv_money);
                                if (tvMoney != null) {
                                    id = R.id.tv_money_num;
                                    TextView tvMoneyNum = rootView.findViewById(R.id.tv_money_num);
                                    if (tvMoneyNum != null) {
                                        id = R.id.tv_pickup_point;
                                        TextView tvPickupPoint = rootView
                                                .findViewById(R.id.tv_pickup_point);
                                        if (tvPickupPoint != null) {
                                            id = R.id.tv_pickup_point_num;
                                            TextView tvPickupPointNum = rootView
                                                    .findViewById(R.id.tv_pickup_point_num);
                                            if (tvPickupPointNum != null) {
                                                id = R.id.tv_remark;
                                                TextView tvRemark = rootView
                                                        .findViewById(R.id.tv_remark);
                                                if (tvRemark != null) {
                                                    id = R.id.tv_remark_num;
                                                    TextView tvRemarkNum = rootView
                                                            .findViewById(R.id.tv_remark_num);
                                                    if (tvRemarkNum != null) {
                                                        id = R.id.tv_send_person;
                                                        TextView tvSendPerson = rootView
                                                                .findViewById(R.id.tv_send_person);
                                                        if (tvSendPerson != null) {
                                                            id = R.id.tv_send_person_num;
                                                            TextView tvSendPersonNum = rootView
                                                                    .findViewById(R.id.tv_send_person_num);
                                                            if (tvSendPersonNum != null) {
                                                                id = R.id.tv_shipping_order;
                                                                TextView tvShippingOrder = rootView
                                                                        .findViewById(R.id.tv_shipping_order);
                                                                if (tvShippingOrder != null) {
                                                                    id = R.id.tv_shipping_order_num;
                                                                    TextView tvShippingOrderNum = rootView
                                                                            .findViewById(R.id.tv_shipping_order_num);
                                                                    if (tvShippingOrderNum != null) {
                                                                        id = R.id.tv_title;
                                                                        TextView tvTitle = rootView
                                                                                .findViewById(R.id.tv_title);
                                                                        // tv_title is the last required view; reaching this
                                                                        // check means all sixteen earlier lookups succeeded.
                                                                        if (tvTitle != null) {
                                                                            // The cast runs only after every child is found, so
                                                                            // a root that is not a ConstraintLayout throws a
                                                                            // ClassCastException here rather than the
                                                                            // missing-view exception.
                                                                            return new ItemShippingOrderInfoBinding(
                                                                                    (ConstraintLayout) rootView,
                                                                                    ivCall,
                                                                                    ivRoute, line,
                                                                                    line2,
                                                                                    tvGoodsVolume,
                                                                                    tvGoodsVolumeNum,
                                                                                    tvMoney,
                                                                                    tvMoneyNum,
                                                                                    tvPickupPoint,
                                                                                    tvPickupPointNum,
                                                                                    tvRemark,
                                                                                    tvRemarkNum,
                                                                                    tvSendPerson,
                                                                                    tvSendPersonNum,
                                                                                    tvShippingOrder,
                                                                                    tvShippingOrderNum,
                                                                                    tvTitle);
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
            }
        }
        // Reached after any failed lookup; for example, if tv_remark_num is missing, id was last
        // set to R.id.tv_remark_num, so the message is the fixed prefix followed by that view's
        // full resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
