/*
 * Shows a paged list of messages and lets the user mark one or all of them as read. Refresh and
 * load-more change the shared page counter, then ask the view model for 30 items. The results come
 * back through the observers in initObserve, which replace or extend the list the adapter reads
 * and switch the page-state layout. Tapping an item stores its position before the view model is
 * asked to mark it read, so the read observer knows which row to update.
 */
package com.jalriria.driver.business.message.view

import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.Toaster
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.widget.pagestate.ZTWPageState
import com.jalriria.driver.base.widget.pagestate.ZTWPageStateLayout
import com.jalriria.driver.business.message.adapter.MessageListAdapter
import com.jalriria.driver.business.message.model.MessageViewModel
import com.jalriria.driver.business.message.model.entity.MessageInfoBean
import com.jalriria.driver.databinding.ActivityMessageListNewBinding

class MessageListActivity : BaseActivity() {

    private val binding by lazy { ActivityMessageListNewBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<MessageViewModel>()
    private lateinit var pageState: ZTWPageStateLayout
    /**
     * Current page, starting at 1; the observers use page == 1 to choose between replacing and
     * appending, and to decide whether page-state views are shown.
     */
    private var page = 1
    /**
     * The adapter holds this same list, so it is changed in place and the adapter is notified
     * instead of the list being reassigned.
     */
    private val list = mutableListOf<MessageInfoBean>()
    private var adapter: MessageListAdapter? = null
    /**
     * Position of the last tapped item, -1 until a tap; the readMessage observer reads it.
     */
    private var messagePosition = -1


    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        binding.tvTitle.text = "消息"
        binding.ivBack.setOnClickListener { finish() }
        binding.tvAllRead.setOnClickListener { viewModel.readAllMessage() }


        binding.refreshLayout.setOnRefreshListener {
            page = 1
            getMessageInfo(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            getMessageInfo(false)
        }
    }

    override fun initData() {
        // The page state and adapter must exist before the first request, since the observers use
        // both and pageState is lateinit.
        initPageState()
        initAdapter()
        getMessageInfo(true)
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) { Toaster.show(it) }
        viewModel.sendRequest.observe(this) {
            if (it) showMyDialog() else dismissMyDialog()
        }
        viewModel.completeRequest.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.showLayoutStatus.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Later pages keep the rows already shown; only a first-page result swaps the list for
            // a status view.
            if (page != 1) return@observe
            // 0: empty, 1: error, anything else: network error
            when (it) {
                0 -> pageState.showEmpty()
                1 -> pageState.showError()
                else -> pageState.showNetworkError()
            }
        }
        viewModel.getMessageInfo.observe(this) {
            if (it.isNullOrEmpty()) {
                if (page == 1) {
                    pageState.showEmpty()
                } else {
                    Toaster.show("暂无消息")
                }
                return@observe
            }
            pageState.showSuccess()
            // Load-more is enabled only after a full page of 30; a shorter page disables it.
            binding.refreshLayout.setEnableLoadMore(it.size >= 30)
            if (page>1){
                list.addAll(it)
                // Example: with 30 rows held and 30 more arriving, the inserted range starts at
                // index 30 with count 30.
                adapter?.notifyItemRangeInserted(list.size-it.size, it.size)
            }else{
                list.clear()
                list.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        }
        viewModel.readMessage.observe(this) {
            // Skips the update when the stored position no longer fits the list, for example after
            // a refresh shrank it.
            if (messagePosition !in list.indices) return@observe
            val bean = list[messagePosition]
            bean.isRead = 1
            list[messagePosition] = bean
            adapter?.notifyItemChanged(messagePosition)
        }
        viewModel.readAllMessage.observe(this){
            page = 1
            getMessageInfo(true)
        }
    }

    private fun getMessageInfo(isShow: Boolean) {
        viewModel.getMessageInfo(page, 30, isShow)
    }

    private fun initAdapter() {
        adapter = MessageListAdapter(list) { position, msgId ->
            messagePosition = position
            viewModel.readMessage(msgId)
        }
        binding.rvLayout.adapter = adapter
    }


    private fun initPageState() {
        pageState = ZTWPageState.createPageState(binding.rvLayout) {
            getMessageInfo(true)
        }
        pageState.showLoading()
    }
}
