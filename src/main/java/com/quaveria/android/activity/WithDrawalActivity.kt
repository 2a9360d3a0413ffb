/*
 * Shows the user's withdrawable balance and Alipay account, both read from locally stored user
 * info, and lets the user bind an account and request a withdrawal. Clicks and EventBus events
 * call WithDrawalVm, and its LiveData results come back to observers registered in initContent. A
 * successful bind of type "2" writes the account into the stored user info, and a successful
 * withdrawal resets the shown balance to "0.00". The binding must be inflated by createContentView
 * before initContent or initViews use it.
 */
package com.quaveria.android.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.AppConstants
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.R
import com.quaveria.android.bean.BindNeedInfoBean
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.databinding.ActivityWithDrawalBinding
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.vm.WithDrawalVm
import org.greenrobot.eventbus.Subscribe

class WithDrawalActivity : BaseActivity() {
    private var vm: WithDrawalVm?=null
    lateinit var binding: ActivityWithDrawalBinding
    var initialized = false

    /**
     * Receives posted BindNeedInfoBean events and sends them down the same bind path that the
     * input dialog uses.
     */
    @Subscribe
    fun BindNeedInfoBean(info: BindNeedInfoBean) {
        vm?.bindNeedInfo(info)
    }

    override fun initContent() {
        vm=ViewModelProvider(this).get(WithDrawalVm::class.java)
        vm?.getZfbAuthLiveData()?.observe(this, Observer {
            // Only a status of 1 starts the Alipay binding with the nested data. A null result or
            // any other status shows the server message, or a default text when that message is
            // null.
            if(it!=null && it.status==1){
                val vm=vm
                if(vm!=null){
                    vm.bindAlipay(this, it.data.data)
                }
            }else ToastHelper.showToast(this,it?.msg?:"服务异常，请稍后再试")
        })
        vm?.getBindLiveData()?.observe(this, Observer {
            // Closes the wait dialog opened by the input dialog's OK handler, whatever the
            // outcome. Only results of type "2" update the account.
            WaitDialog.dismiss()
            if(it!=null && it.status==1){
                if(it.bindNeedInfoBean.type=="2"){
                    updateAccount(it.bindNeedInfoBean?.user_id?:"")
                }
            }else ToastHelper.showToast(this,it?.msg?:"绑定失败")
        })

        vm?.getToWithDrawalLiveData()?.observe(this, Observer {
            // The toast is shown for both success and failure. Only on status 1 is the shown
            // balance set to zero.
            ToastHelper.showToast(this,it?.msg?:"提现失败")
            if(it!=null && it.status==1){
                binding.tvMoney.setText("0.00")
            }
        })


        val info=UserInfoManager.getUserInfo(this)
        var zfb2AccountId=info?.data?.ali_login_id
        // A null or empty stored account shows a prompt in the account field instead of an
        // account.
        if(TextUtils.isEmpty(zfb2AccountId)){
            binding.tvZfb2.setText("请填写已实名的支付宝账号")
        }else{
            updateAccount(info?.data?.ali_login_id?:"")
        }
        binding.tvMoney.setText(info?.data?.can_withdrawn)
    }

    override fun initViews() {
        binding.imgInputZfb.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)
        binding.imgInputZfb.setOnClickListener(this)
        binding.btnWithdrawal.setOnClickListener(this)
        binding.linClose.setOnClickListener(this)
        binding.tvTxsm.setOnClickListener(this)
    }

    override fun createContentView(): View {
        binding=ActivityWithDrawalBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Shows the account and saves it into the stored user info, so the withdrawal check later
     * finds a bound account.
     */
    fun updateAccount(account: String) {
        binding.tvZfb2.setText(account)
        val info=UserInfoManager.getUserInfo(this)
        info?.data?.ali_login_id=account
        UserInfoManager.saveUserInfo(this,info)
    }

    override fun doClickAction(v: View?) {
        when(v?.id){
            R.id.img_input_zfb->{
                val userInfo: ResultForUserInfo? = UserInfoManager.getUserInfo(this)
                // Pre-fills the input with the currently stored account, or leaves it empty when
                // there is none.
                InputDialog("请输入支付宝账号", null, "确定", "取消", userInfo?.data?.ali_login_id ?: "").setCancelable(false)
                    .setOkButton { baseDialog, v, inputStr ->
                        if (TextUtils.isEmpty(inputStr)) {
                            ToastHelper.showToast(this, "支付宝账号不能为空")
                            // Returning true keeps the dialog open after an empty input, so the
                            // user can retry.
                            return@setOkButton true
                        } else {
                            WaitDialog.show(this, "请稍后")
                            // Type "2" matches the type that the bind observer checks before it
                            // saves the account.
                            val info = BindNeedInfoBean("2", "", "", inputStr)
                            vm?.bindNeedInfo(info)
                            return@setOkButton false
                        }
                    }
                    .show()
            }
            R.id.btn_withdrawal->{
                val info= UserInfoManager.getUserInfo(this)
                var zfb2AccountId=info?.data?.ali_login_id
                // Blocks the withdrawal until a stored account exists.
                if(TextUtils.isEmpty(zfb2AccountId)){
                    ToastHelper.showToast(this,"请先绑定支付宝账号")
                    return
                }
                // The shown balance text is submitted as the amount. After a successful withdrawal
                // this is "0.00".
                val moneyStr=binding.tvMoney.text?.toString() ?: "2"
                vm?.applyWithDrawal("2",moneyStr)
            }
            R.id.lin_close->{
                finish()
            }
            R.id.tv_txsm->{
                UrlRouter.openUrl(AppConstants.permissionUrl)
            }
        }
    }
}
