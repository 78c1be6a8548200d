/*
 * Hosts three tab pages in a non-swiping pager driven by a bottom navigation view, sends the user
 * to login when a "token_invalid" event arrives, and turns back presses into a double-press exit.
 * BaseActivity.onCreate calls getRootView, initView, initData and initObserve in that order, so
 * the binding exists before the pager is configured and initFragment installs the adapter
 * afterwards. The back-press timestamp is an observable delegate: each assignment compares the new
 * time with the previous one and either exits or shows a hint. Activity results received here are
 * forwarded to the mine page.
 */
package com.jalriria.driver

import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalriria.components.base.constant.BaseConstants
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.jalriria.driver.base.ActivityStack
import com.jalriria.driver.base.BaseActivity
import com.jalriria.driver.business.goods.GoodsFragment
import com.jalriria.driver.business.mine.primary.MineFragment
import com.jalriria.driver.business.nearby.NearbyFragment
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.databinding.ActivityMainBinding
import kotlin.properties.Delegates

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * 页面容器集合
     */
    private lateinit var fragmentList: MutableList<Fragment>

    /**
     * 当前tab位置
     */
    private var currentPosition = 0

    /**
     * 获取我的fragment当前的对象
     */
    private var mineFragment: MineFragment? = null

    /**
     * 从第一次按下返回键开始计时
     */
    private var backPressedTime by Delegates.observable(0L) { _, oldValue, newValue ->
        if (newValue - oldValue < BaseConstants.EXIT_TIME_THRESHOLD) {
            // The observer runs on every assignment, and oldValue is the previous press time (0
            // before any press, so the first press always shows the hint); presses at 10000 and
            // 10800 ms differ by 800, which exits only if that is below EXIT_TIME_THRESHOLD,
            // otherwise 10800 becomes the new baseline.
            LocationProvider.stopLocation()
            LocationProvider.destroyLocation()
            finish()
            ActivityStack.instance.finishAllActivity()
        } else {
            Toaster.show("再按一次退出程序")
        }
    }

    override fun getRootView(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        initFragment()
    }

    override fun initObserve() {
        // Bound to this activity's lifecycle; the message is shown only when non-empty, but the
        // jump to login happens for every event.
        LiveEventBus.get("token_invalid", String::class.java).observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                Toaster.show(it)
            }
            jumpLogin()
        })
    }

    override fun initView() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init()
        binding.mainViewPage.setCanScroll(false)
        // Keeps all three pages retained instead of recreating them on tab switches; initFragment
        // sets the same limit again.
        binding.mainViewPage.offscreenPageLimit = 3
        binding.mainTabView.itemIconTintList = null
        // Menu ids map to page indexes 0, 1 and 2, matching the order of fragmentList; an unknown
        // id leaves currentPosition unchanged, and returning true marks the tapped item as
        // selected.
        binding.mainTabView.setOnItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.tab_goods -> {
                    currentPosition = 0
                }
                R.id.tab_task -> {
                    currentPosition = 1
                }
                R.id.tab_mine -> {
                    currentPosition = 2
                }
            }
            binding.mainViewPage.setCurrentItem(currentPosition, false)
            true
        }
    }

    private fun initFragment() {
        fragmentList = ArrayList()

        // Reuses a MineFragment the fragment manager already holds, for example after the activity
        // is recreated, so mineFragment points at that instance rather than a new one that was
        // never attached.
        mineFragment = supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()
            ?: MineFragment()
        fragmentList.add(GoodsFragment())
        fragmentList.add(NearbyFragment())
        fragmentList.add(mineFragment!!)
        binding.mainViewPage.offscreenPageLimit = 3
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the others stay at most started.
        binding.mainViewPage.setAdapter(object : FragmentPagerAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(i: Int): Fragment {
                return fragmentList[i]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        })
        binding.mainTabView.selectedItemId = 0
        binding.mainViewPage.currentItem = 0
    }


    /**
     * Opens the "/login" route, then finishes this and every tracked activity, so going back from
     * login does not return to them.
     */
    private fun jumpLogin() {
        TheRouter.build("/login").navigation()
        finish()
        ActivityStack.instance.finishAllActivity()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so the system back action is replaced entirely by the delegate's
        // exit check.
        backPressedTime = System.currentTimeMillis()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // mineFragment is null only before initFragment has run.
        if (mineFragment != null) {
            mineFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }


}
