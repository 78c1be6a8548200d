/*
 * Shows a four-row certification list in which every row carries the same status label, and opens
 * a certification screen when a row is tapped. initData builds the adapter and then requests user
 * info; pull-to-refresh repeats that request. Observers turn the view model's LiveData into
 * toasts, a progress dialog and the end of the refresh. When user info arrives, a stored integer
 * status is read from DataStore and turned into labels.
 */
package com.jalriria.driver.business.mine.card.identify.view

import android.view.View
import androidx.fragment.app.viewModels
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.therouter.TheRouter
import com.jalriria.driver.base.BaseFragment
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.business.mine.card.identify.adapter.IdentifyAdapter
import com.jalriria.driver.business.mine.card.identify.model.ViewModelIdentify
import com.jalriria.driver.databinding.FragmentCardIndetifyBinding
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class CardIdentifyFragment : BaseFragment(){
    private val binding by lazy {
        FragmentCardIndetifyBinding.inflate(layoutInflater)
    }
    private var adapter: IdentifyAdapter? = null
    private val viewModel: ViewModelIdentify by viewModels()

    /**
     * The adapter holds this same instance, so the list is refilled in place and never reassigned.
     */
    private val list : MutableList<String> = mutableListOf()
    override fun getRootView(): View { return  binding.root}

    override fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getUserInfo()
        }
    }

    override fun initData() {
        // The adapter is created before the request so the result observer has an adapter to
        // notify.
        initAdapter()
        viewModel.getUserInfo()
    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this){
            Toaster.show(it)
        }
        viewModel.sendRequest.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.completeRequest.observe(this) {
            binding.refreshLayout.finishRefresh()
        }
        viewModel.getUserInfo.observe(this){
            // Null user info skips the storage read and resets every row as status 0.
            if (it==null){
                setStatusList(0)
                adapter?.notifyDataSetChanged()
                return@observe
            }
            // Read the stored certification status, falling back to 0 on read errors
            lifecycleScope.launch {
                // catch handles only read errors from the data flow, and emitting empty
                // preferences makes the missing key fall back to 0. first() reads a single
                // snapshot and then stops collecting.
                var userIdCard = DataStoreProvider.instance.data.catch {

                        Logger.d(it.stackTraceToString())
                    emit(emptyPreferences())
                }.map { p ->
                    p[intPreferencesKey("userIdCard")] ?: 0
                }.first()
                setStatusList(userIdCard)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initAdapter() {
        // Detail taps do nothing here. Row 0 opens the ID card screen, rows 1 and 2 open the
        // driving license screen, and any other index opens the general certification screen.
        adapter = IdentifyAdapter(list) { isDetail, pos ->
            if (!isDetail) {
                when (pos) {
                    0 -> {
                        TheRouter.build("/id_card_info").navigation()
                    }
                    1 -> {
                        TheRouter.build("/driving_license_info").navigation()
                    }
                    2 -> {
                        TheRouter.build("/driving_license_info").navigation()
                    }
                    else -> {
                        TheRouter.build("/certification_info").navigation()
                    }
                }
            }
        }
        binding.rvLayout.adapter = adapter
    }

    /**
     * Only statuses 1 and 2 get a label. Status 0, or any other value, leaves every row with an
     * empty string.
     */
    private fun setStatusList(status_type:Int){
        var string = ""
        when(status_type){
            1 ->{ string ="已审核"}
            2-> {string ="审核中"}
        }
        list.clear()
        // Exactly four entries are added, one for each routed row.
        for (i in 0 until 4) {
            list.add(string)
        }
    }
}
