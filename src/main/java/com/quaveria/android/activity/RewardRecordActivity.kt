/*
 * Shows the reward and withdrawal records as two tabs in a view pager, with a bar below them
 * showing the user's amount and total. createContentView inflates the binding that initViews and
 * every later view access rely on. On each resume, loadUserInfo fetches user info through the
 * network module, stores it, and writes the amount and total into the bar on the UI thread. Clicks
 * from the close, withdrawal and explanation views all arrive in doClickAction.
 */
package com.quaveria.android.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppConstants
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.adapter.RewardInfoAdapter
import com.quaveria.android.base.fragment.ViewpagerBaseFragment
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.databinding.ActivityRewardRecordBinding
import com.quaveria.android.fragment.dialog.RewardRecordFragment
import com.quaveria.android.fragment.dialog.WithDrawalFragment
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.UserInfoManager
import callback.ResultCallback

/**
 * [奖励记录Activity]
 */
class RewardRecordActivity:BaseActivity() {
    /**
     * Assigned only in createContentView, so reading it before that call throws.
     */
    lateinit var binding:ActivityRewardRecordBinding
    var fragments:MutableList<ViewpagerBaseFragment>? = null
    var adapter:RewardInfoAdapter? = null
    override fun initContent() {

    }

    override fun initViews() {
        binding.imgIn.setColorFilter(Color.parseColor("#6E420E"), PorterDuff.Mode.SRC_IN)
        binding.imgBack.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)

        val rewardData = arrayListOf(
            "答谢记录",
            "提现记录"
        )


        fragments = mutableListOf<ViewpagerBaseFragment>()
        // Fragment ids 0 and 1 match the pager positions, and the tab titles above follow the same
        // order.
        fragments?.add(RewardRecordFragment().withFragmentId(0) as RewardRecordFragment)
        fragments?.add(WithDrawalFragment().withFragmentId(1) as WithDrawalFragment)
        adapter = RewardInfoAdapter(supportFragmentManager,fragments!!, rewardData)

        binding.viewPager.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setViewPager(binding.viewPager)

        binding.linClose.setOnClickListener(this)
        binding.linWithdrawal.setOnClickListener(this)
        binding.tvTxsm.setOnClickListener(this)

        // Raises the bottom bar by the navigation bar height so the system navigation bar does not
        // cover it.
        val params = binding.linTotal.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = AppConstants.navigationBarHeight
        binding.linTotal.layoutParams = params

    }

    fun loadUserInfo(){
        AppConstants.netModule?.getUserInfo(object:
            ResultCallback<ResultForUserInfo> {
            override fun onSuccess(mData: ResultForUserInfo) {
                UserInfoManager.saveUserInfo(MyApplication.getAppContext(),mData)
                // Views may only be changed on the main thread, so the text update is posted
                // there.
                runOnUiThread(Runnable {
                    binding.tvReward2.text = "￥"+mData.data?.amount
                    binding.tvTotal.text = mData?.data?.total+"元"

                })
            }

            override fun onComplete() {
                Log.e("complete","**********************************")
            }

            override fun onFailure(msg: String) {
            }

        })
    }

    override fun createContentView(): View {
        binding = ActivityRewardRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Receives clicks from the three views registered in initViews.
     */
    override fun doClickAction(v:View?){
        when(v?.id){
            R.id.lin_close->{
                finish()
            }
            R.id.lin_withdrawal->{
                UserInfoManager.getUserInfo(this)
                val intent = Intent(this,WithDrawalActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_txsm->{
                UrlRouter.openUrl(AppConstants.permissionUrl)


            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means returning from WithDrawalActivity shows updated
        // amounts.
        loadUserInfo()
    }
}
