/*
 * Shows two order tabs with a header whose address label follows the device location, and a badge
 * for unread messages. initData builds the pager, starts collecting location updates, then
 * requests location permission. Whatever the user answers, the permission callback runs
 * checkUserAuth. That method reads two stored integers and either prompts for verification or
 * posts a goods refresh and fetches the message count. Observers turn the ViewModel's request flag
 * into a loading dialog, its messages into toasts and its count into the badge.
 */
package com.jalriria.driver.business.goods

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.therouter.TheRouter
import com.jalriria.components.dialog.BaseNiceDialog
import com.jalriria.components.dialog.NiceDialog
import com.jalriria.components.dialog.ViewConvertListener
import com.jalriria.components.dialog.ViewHolder
import com.jalriria.driver.R
import com.jalriria.driver.base.BaseFragment
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.PermissionProvider
import com.jalriria.driver.base.provider.ResStringProvider
import com.jalriria.driver.business.goods.list.ReceivedOrderFragment
import com.jalriria.driver.business.goods.list.UnReceiveOrderFragment
import com.jalriria.driver.business.goods.model.GoodsViewModel
import com.jalriria.driver.business.widget.provider.LocationProvider
import com.jalriria.driver.databinding.FragmentGoodsNewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GoodsFragment : BaseFragment() {
    private val binding by lazy {
        FragmentGoodsNewBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: GoodsViewModel by viewModels()

    /**
     * Titles are paired with initPager's fragments by index: the first with
     * UnReceiveOrderFragment, the second with ReceivedOrderFragment.
     */
    private val tabs = listOf("接单大厅", "已接单")

    override fun getRootView(): View = binding.root

    override fun initData() {
        initPager()

        // Collection is tied to the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed; each emission hops to Main before touching views.
        lifecycleScope.launch(Dispatchers.IO) {
            LocationProvider.locationFlow.collect {
                withContext(Dispatchers.Main) {
                    // Fall back from the AOI name to the address, then to the assembled street address
                    val address = it.aoiName.orEmpty().ifEmpty { it.address.orEmpty() }.ifEmpty {
                        "${it.city.orEmpty()}${it.district.orEmpty()}${it.street.orEmpty()}${it.streetNum.orEmpty()}"
                    }
                    // With an empty AOI name and an empty address, the label is city, district,
                    // street and number joined with no separators.
                    binding.tvAddress.text = address
                }
            }

        }
        checkPermission()
    }

    override fun initObserve() {
        // true shows the loading dialog and false dismisses it.
        viewModel.sendRequest.observe(this) {
            if (it) showMyDialog()
            else dismissMyDialog()
        }

        viewModel.tipMsg.observe(this) {
            Toaster.show(it)
        }

        viewModel.getMsgCount.observe(this) {
            // Only a count above zero shows the badge.
            binding.msgTip.isVisible = it > 0
        }
    }

    override fun initView() {
        // Placeholder text stays until the first location emission replaces it.
        binding.tvAddress.text = ResStringProvider.instance.getResString(R.string.text_tip_get_location_loading)
        binding.tvAddress.setOnClickListener {
            // Tapping the label starts location again, which lets the user retry after a failure
            // or a late permission grant.
            LocationProvider.startLocation()
        }

        binding.ivMsg.setOnClickListener {
            TheRouter.build("/user_message").navigation()
        }
    }

    private fun initPager() {
        val fragments = arrayListOf<Fragment>(
            UnReceiveOrderFragment(),
            ReceivedOrderFragment()
        )
        // The final 0 makes the first tab the one selected at start.
        binding.tabs.bind(binding.pager, requireActivity(), tabs, fragments, 0)
    }

    private fun checkPermission() {
        val permissions = PermissionProvider.location
        // Requires a host activity, since the !! throws on null. Location starts only when
        // permission is granted, but the auth check runs in every case.
        PermissionProvider.requestPermission(permissions, getHostActivity()!!) { data, areGranted, doNotAskAgain ->
            if (areGranted) LocationProvider.startLocation()
            checkUserAuth()
        }
    }


    private fun checkUserAuth() {
        // jobScope is not tied to this fragment's lifecycle, so the fragment may be detached by
        // the time the reads finish.
        DataStoreProvider.jobScope.launch {
            val userIdCard = DataStoreProvider.instance.data
                .catch {
                    Logger.d(it.stackTraceToString())
                    emit(emptyPreferences())
                }
                .map { it[intPreferencesKey("userIdCard")] ?: 0 }
                .first()
            val userDriverLicense = DataStoreProvider.instance.data
                .catch {
                    Logger.d(it.stackTraceToString())
                    emit(emptyPreferences())
                }
                .map { it[intPreferencesKey("userDriverLicense")] ?: 0 }
                .first()
            // Either value being 0 is treated as not yet verified; only when both are non-zero are
            // goods refreshed and the message count fetched. The dialog and the ViewModel are
            // touched on the main thread only.
            withContext(Dispatchers.Main) {
            // Skips all UI and ViewModel work if the fragment has been detached in the meantime,
            // because childFragmentManager is unusable then.
            if (!isAdded) return@withContext
            if (userIdCard == 0 || userDriverLicense == 0) {
                LiveEventBus.get("refresh_page_state", Boolean::class.java).post(true)
                showAuthTipDialog()
            }else{
                LiveEventBus.get("refresh_goods_data", Boolean::class.java).post(true)
                viewModel.getMsgCount()
            }
            }
        }
    }

    private fun showAuthTipDialog() {
        NiceDialog()
            .setLayoutId(R.layout.dialog_auth_tip_new)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    holder.getView<ImageView>(R.id.iv_close)?.setOnClickListener {
                        dialog.dismiss()
                    }
                    holder.getView<TextView>(R.id.tv_confirm)?.setOnClickListener {
                        TheRouter.build("/auth_notice").navigation()
                        dialog.dismiss()
                    }
                }
            })
            .setOutCancel(false)
            .setHeight(208)
            .setWidth(320)
            .setGravity(Gravity.CENTER)
            .show(childFragmentManager, "AuthTipDialog")
    }

}
