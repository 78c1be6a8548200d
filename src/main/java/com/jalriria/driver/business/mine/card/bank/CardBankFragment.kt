/*
 * Shows the user's bank cards in a pull-to-refresh list. The view model loads card data when the
 * fragment starts and on each refresh. Observers turn its LiveData into toasts, a loading dialog
 * and a reload of one shared list that the adapter draws. Tapping a card opens a detail route with
 * that card attached.
 */
package com.jalriria.driver.business.mine.card.bank

import android.view.View
import androidx.fragment.app.viewModels
import com.hjq.toast.Toaster
import com.therouter.TheRouter
import com.jalriria.driver.base.BaseFragment
import com.jalriria.driver.business.mine.card.bank.adapter.CardBankAdapter
import com.jalriria.driver.business.mine.card.bank.model.BankCardInfoBean
import com.jalriria.driver.business.mine.card.bank.model.ViewModelBankCard
import com.jalriria.driver.databinding.FragmentCardBankBinding

class CardBankFragment : BaseFragment() {


    /**
     * Inflated on first access; every later access returns the same binding.
     */
    private val binding: FragmentCardBankBinding by lazy {
        FragmentCardBankBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View {
        return binding.root
    }

    private var adapter: CardBankAdapter? = null

    private val viewModel: ViewModelBankCard by viewModels()

    /**
     * The adapter keeps this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val list = mutableListOf<BankCardInfoBean>()
    override fun initView() {
        initAdapter()
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getBankCardInfo(false)
        }
    }

    override fun initData() {
        viewModel.getBankCardInfo(false)
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }
        viewModel.sendRequest.observe(this) {
            if (it) showMyDialog() else dismissMyDialog()
        }
        // Ends the refresh spinner even when no card data is delivered.
        viewModel.completeRequest.observe(this) {
            binding.refreshLayout.finishRefresh()
        }
        viewModel.getBankCardInfo.observe(this) {
            binding.refreshLayout.finishRefresh()
            // Null or empty rows clear the list, so old cards do not stay on screen.
            if (it?.rows.isNullOrEmpty()) {
                list.clear()
                adapter?.notifyDataSetChanged()
            } else {
                list.clear()
                list.addAll(it?.rows!!)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initAdapter() {
        adapter = CardBankAdapter(list,
            { bankCard ->
                //点击card 跳转详情
                TheRouter.build("/bank_card_info")
                    .withSerializable("card", bankCard)
                    .navigation()
            }, {
                // The second callback opens the edit route without passing a card.
                TheRouter.build("/bank_card_edit")
                    .navigation()
            })
        binding.rvLayout.adapter = adapter
    }
}
