/*
 * Shows the four credential cards (ID card, driving licence, vehicle licence and transport
 * certificate) in a RecyclerView. Each string in list is the status text for the card at the same
 * position. An empty string means the card has not been added, so the add button shows. Any other
 * value hides the button and shows a status badge. The position is also the index into icon, bg
 * and typeStr, which all share that order. Taps on the add button and on the whole card both pass
 * (status is empty, position) to clickListener.
 */
package com.jalriria.driver.business.mine.card.identify.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ItemIdentifyBinding

/**
 * 我的卡券 -- 证件 适配器
 */
class IdentifyAdapter(
    private val list: List<String>,
    // true:未认证 false:已认证
    var clickListener: (Boolean, Int) -> Unit
) : RecyclerView.Adapter<IdentifyAdapter.ItemIdentifyViewHolder>() {

    /**
     * These three lists are read by position, so a list longer than four entries throws
     * IndexOutOfBoundsException in onBindViewHolder.
     */
    private val icon by lazy {
        // 身份证,驾驶证,行驶证,运输证
        mutableListOf(
            R.mipmap.ic_identify_icon,
            R.mipmap.ic_driving_licence_icon,
            R.mipmap.ic_driving_license_icon,
            R.mipmap.ic_transport_certificate_icon
        )
    }

    private val bg by lazy {
        // 身份证,驾驶证,行驶证,运输证
        mutableListOf(
            R.mipmap.ic_identify_bg,
            R.mipmap.ic_driving_licence_bg,
            R.mipmap.ic_driving_license_bg,
            R.mipmap.ic_transport_certificate_bg
        )
    }

    private val typeStr by lazy {
        // 身份证,驾驶证,行驶证,运输证
        mutableListOf(
            "身份证",
            "驾驶证",
            "行驶证",
            "运输从业资格证"
        )
    }

    class ItemIdentifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemIdentifyBinding.bind(itemView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemIdentifyViewHolder {
        val view = ItemIdentifyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_identify, parent, false
            )
        )
        return view

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemIdentifyViewHolder, position: Int) {
        val data = list[position]
        holder.binding.apply {
            // 图标
            ivIcon.setImageResource(icon[position])
            // 背景
            root.setBackgroundResource(bg[position])
            // 类型
            tvType.text = typeStr[position]
            // Only the first card (the ID card) uses dark #333333 text; every other card uses
            // white.
            tvType.setTextColor(if (position == 0) Color.parseColor("#333333") else Color.parseColor("#ffffff"))
            // 添加按钮
            tvAdd.isGone = data.isNotEmpty()
            // 添加
            tvAdd.setOnClickListener {
                // The first argument is true when this card has no status yet, meaning it has not
                // been added.
                clickListener(data.isEmpty(), position)
            }
            // 状态
            tvStatus.isGone = data.isEmpty()
            tvStatus.text = data
            // The status "审核中" gets amber, and any other non-empty status gets green; for example,
            // "已认证" shows #0DC27A.
            val color = if (data == "审核中") "#EDAC4A" else "#0DC27A"
            // The builder is read, given the same color at both gradient ends, and assigned back;
            // a null builder is written back as null.
            val build = tvStatus.build
            build?.setBackgroundColors(intArrayOf(Color.parseColor(color), Color.parseColor(color)))
            tvStatus.build = build

            // item
            root.setOnClickListener {
                clickListener(data.isEmpty(), position)
            }
        }
    }

}
