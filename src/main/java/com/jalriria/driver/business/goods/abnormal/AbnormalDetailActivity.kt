/*
 * Shows one abnormal waybill record. initData reads an AbnormalDetailBean from the "abnormalInfo"
 * intent extra, fills the waybill section at once through initParams, then asks GoodsViewModel for
 * the record's detail. initObserve connects the view model's LiveData to toasts, the loading
 * dialog and the card section, which is filled only when getWaybillDetail emits.
 */
package com.jalriria.driver.business.goods.abnormal

import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding
import com.jalriria.driver.business.goods.abnormal.model.AbnormalDetailBean
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.databinding.ActivityAbnormalDetailBinding
import com.jalriria.driver.databinding.ItemAbnormalCardInfoBinding
import com.jalriria.driver.utils.TimeUtils

/**
 * 异常明细
 */
class AbnormalDetailActivity : BaseActivity() {

    private val binding by lazy { ActivityAbnormalDetailBinding.inflate(layoutInflater) }
    /**
     * The title and card views belong to the activity layout, so both bindings look up their views
     * under the same root.
     */
    private val titleBinding by lazy { BaseLayoutTitleGrayBinding.bind(binding.root) }
    private val cardInfo by lazy { ItemAbnormalCardInfoBinding.bind(binding.root) }
    private var abnormalInfo: AbnormalDetailBean? = null
    private val viewModel by viewModels<GoodsViewModel>()
    override fun getRootView(): View = binding.root

    override fun initView() {
        titleBinding.tvTitle.setText(R.string.cancellation_title_text_err_info)
        titleBinding.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
        // A missing extra gives null here, so the toast is shown and no request is sent.
        abnormalInfo = intent.getSerializableExtra("abnormalInfo") as AbnormalDetailBean?
        if (abnormalInfo == null) {
            Toaster.show("获取参数异常")
            return
        }

        initParams(abnormalInfo)
        // Null fields fall back to empty strings, so the request always gets non-null arguments.
        val oddId = abnormalInfo?.id ?: ""
        val type = abnormalInfo?.type ?: ""
        val errorType = abnormalInfo?.waybillId ?: ""
        viewModel.getWaybillDetail(oddId, type, errorType)
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }
        viewModel.sendRequest.observe(this) {
            if (it) showMyDialog() else dismissMyDialog()
        }
        viewModel.getWaybillDetail.observe(this) {
            // A null result leaves the card showing whatever it showed before.
            if (it == null) {
                Toaster.show("暂无异常单明细")
                return@observe
            }
            // Only types "1" and "3" count as short. Type "3" gives the 短驳单号 prefix and 短驳费 label,
            // while null or any other type gives 分派单号 and 运费.
            val isShort = it.type == "1" || it.type == "3"
            val textPrefix = if (isShort) "短驳单号：" else "分派单号："
            cardInfo.tvOrderNumber.text = textPrefix + (it.code ?: "")
            cardInfo.textMoney.text = if (isShort) "短驳费" else "运费"
            // The Double is appended as is, so 12.5 shows as ¥12.5 and null shows as ¥0.0.
            cardInfo.tvMoney.text = "¥" + (it.money ?: 0.0)
            // createTime is passed without scaling, unlike updateTime in initParams.
            cardInfo.tvCreateTime.text = TimeUtils.formatTime(it.createTime ?: 0L, "yyyy-MM-dd HH:mm:ss")
            cardInfo.tvRemark.text = it.remark ?: ""
        }
    }

    /**
     * 设置异常单数据
     */
    private fun initParams(order: AbnormalDetailBean?) {
        if (order == null) return
        val status = order.status
        // The status text is always shown as is. Only the background changes: the e0e0e0 shape if
        // the status contains 签收 or 回单, otherwise the 487ffb shape.
        val texts = (if (status.contains("签收") || status.contains("回单")) {
            Pair(status, R.drawable.shape_bg_e0e0e0_4dp)
        } else {
            Pair(status, R.drawable.shape_bg_487ffb_4dp)
        })
        binding.tvStatus.also {
            it.text = texts.first
            it.setBackgroundResource(texts.second)
        }

        binding.tvWaybillNumber.text = "运单单号：" + (order.waybillCode ?: "")
        // A null count shows as "0件".
        binding.tvCount.text = "" + (order.count ?: 0) + "件"
        binding.tvWeight.text = "" + (order.weight ?: 0.0) + "kg"
        binding.tvVolume.text = "" + (order.vloume ?: 0.0) + "m³"
        // updateTime 以秒为单位，转为毫秒后格式化
        binding.tvTime.text = TimeUtils.formatTime((order.updateTime ?: 0L) * 1000, "yyyy-MM-dd HH:mm:ss")
        binding.tvPickAddress.text = order.senderAddress ?: ""
        binding.tvUnloadAddress.text = order.receiverAddress ?: ""
    }
}
