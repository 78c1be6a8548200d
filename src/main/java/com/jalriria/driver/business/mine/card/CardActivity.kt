/*
 * Shows the card bag screen: a title bar whose back arrow closes the activity, and a tab layout
 * over a view pager with an identity tab and a bank tab. The tab titles and the fragments are
 * built as two separate lists that the tab layout pairs by position.
 */
package com.jalriria.driver.business.mine.card

import android.view.View
import androidx.fragment.app.Fragment
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.base.databinding.BaseLayoutTitleGrayBinding
import com.jalriria.driver.base.provider.ResStringProvider
import com.jalriria.driver.business.mine.card.bank.CardBankFragment
import com.jalriria.driver.business.mine.card.identify.view.CardIdentifyFragment
import com.jalriria.driver.databinding.ActivityCardBinding

/**
 *
 * @Description 卡包主页
 *
 */
class CardActivity: BaseActivity() {

    private val binding by lazy { ActivityCardBinding.inflate(layoutInflater) }
    /**
     * Binds to the root of the same inflated activity layout, so the title views must be part of
     * the activity_card layout.
     */
    private val titleBinding by lazy { BaseLayoutTitleGrayBinding.bind(binding.root) }

    override fun getRootView(): View {
        return binding.root
    }

    override fun initView() {
        titleBinding.ivBack.setOnClickListener { finish() }
        titleBinding.tvTitle.setText(R.string.card_bag_title_text_card_bag)
    }

    override fun initData() {
        initTabLayout()
    }

    private fun initTabLayout(){
        // Titles and fragments are matched by index: the identity title goes with
        // CardIdentifyFragment and the bank title goes with CardBankFragment. Adding or reordering
        // a tab means changing both lists in the same order.
        val tabList = arrayListOf(ResStringProvider.instance.getResString(R.string.card_bag_tab_layout_text_identify), ResStringProvider.instance.getResString(R.string.card_bag_tab_layout_text_bank))
        val fragments = mutableListOf<Fragment>()
        fragments.add(CardIdentifyFragment())
        fragments.add(CardBankFragment())
        binding.tabLayout.bind(binding.viewPager, supportFragmentManager, tabList, fragments)
    }

    override fun initObserve() {

    }

}
