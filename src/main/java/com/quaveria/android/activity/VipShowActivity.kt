/*
 * Shows a confirmation screen after VIP membership is bought. The boolean extra "isVipBefore"
 * picks between the renewed message and the newly opened message, and falls back to the newly
 * opened one when the extra is absent. The stored VIP expiry time is read only to be logged. Both
 * the close area and btnToKnow just finish the activity.
 */
package com.quaveria.android.activity

import android.graphics.Color
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.quaveria.android.R
import com.quaveria.android.databinding.ActivityVipShowBinding
import com.quaveria.android.util.UserInfoManager
import com.orhanobut.logger.Logger

class VipShowActivity: BaseActivity(){
    private lateinit var binding: ActivityVipShowBinding
    override fun createContentView(): View {
        binding = ActivityVipShowBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun isDarkStatusBar(): Boolean {
        return true
    }

    override fun initViews() {
        binding.constop.contentLayout.setBackgroundColor(Color.TRANSPARENT)
        //是否曾经开通过
         val isVipBefore =intent.getBooleanExtra("isVipBefore",false)
        //过期时间
        val userInfo = UserInfoManager.getUserInfo(this)
        // With ?. chaining, missing user info or data gives null here, and the log prints it as
        // null.
        val vipExpireTime = userInfo?.data?.vip_expire_time
        Logger.e("isVipBefore:${isVipBefore} ,vip_expire_time:${vipExpireTime}")
        if(isVipBefore){
            binding.openVipShow.tvOpenResult.text = "你已成功续费"
        }else{
            binding.openVipShow.tvOpenResult.text = "你已成功开通"
        }
        binding.constop.linClose.setOnClickListener(this)
        binding.btnToKnow.setOnClickListener(this)

        // mutate gives this drawable its own state, so the black tint does not change other places
        // that load the same back icon.
        val drawable = resources.getDrawable(R.mipmap.back).mutate()
        val wrapDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapDrawable, resources.getColor(R.color.black))
        binding.constop.imgBack.setImageDrawable(wrapDrawable)
    }

    override fun doClickAction(v: View?) {
        when(v?.id){
            R.id.lin_close , R.id.btn_to_know->{
                finish()
            }
        }
    }
    override fun initContent() {

    }
}
