/*
 * Screen for editing the user's nickname. It prefills the field from User.name and sends a
 * non-empty entry through ViewModelMine.changeName. While the request runs, requestMsg drives the
 * loading dialog. When changeNameLiveData emits, the screen stores the name locally, broadcasts a
 * refresh event and closes.
 */
package com.jalriria.driver.mine.user

import android.view.View
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalriria.components.base.view.BaseActivity
import com.jalriria.components.toast.ToastUtils
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ActivityChangeNameBinding
import com.jalriria.driver.login.model.entity.User
import com.jalriria.driver.mine.model.ViewModelMine

class ChangeNameActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityChangeNameBinding
    private val viewModel: ViewModelMine by viewModels()

    override fun getRootView(): View {
        binding = ActivityChangeNameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.clTitle.tvTitleBar.text = "修改昵称"
        binding.clTitle.tvAction.text="确定"
        binding.clTitle.tvAction.visibility = View.VISIBLE
        binding.clTitle.tvAction.setTextColor(resources.getColor(R.color.color_4070FF))
        // The field is filled only when a stored name exists, and the cursor is then placed after
        // its last character.
        if (!User.name.isNullOrEmpty()){
            binding.etName.setText(User.name)
            binding.etName.setSelection(binding.etName.text.length)
        }

        binding.clTitle.tvBackBar.setOnClickListener(this)
        binding.clTitle.tvAction.setOnClickListener(this)
        binding.ivClear.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun initObserve() {
        viewModel.tipMsg.observe(this) {
            ToastUtils.show(it)
        }
        // A value of true shows the loading dialog and false dismisses it, so each request should
        // emit both values.
        viewModel.requestMsg.observe(this) {
            if (it) {
                showMyDialog()
            } else {
                dismissMyDialog()
            }
        }
        viewModel.changeNameLiveData.observe(this){
            // The emitted value is ignored, and the name is read from the field at the moment the
            // result arrives.
            User.name = binding.etName.text.toString()
            // Posts 1 on the "get_user_info" channel so that subscribers can reload user info.
            LiveEventBus.get("get_user_info",Int::class.java).post(1)
            finish()
        }
    }

    override fun onClick(v: View) {
        if (v === binding.clTitle.tvBackBar) {
            finish()
        } else if (v === binding.clTitle.tvAction) {
            val name = binding.etName.text.toString()
            // Only the empty string is rejected, so a name made only of spaces still reaches the
            // view model.
            if (name.isEmpty()){
                ToastUtils.show("请输入昵称")
                return
            }else{
                viewModel.changeName(name)
            }
        }else if (v === binding.ivClear) {
            binding.etName.setText("")
        }
    }

}
