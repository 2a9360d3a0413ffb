/*
 * Shows a help screen for resetting the teen mode password. It sets a fixed title and a
 * description stored in PreferenceHelper under young_pwd_desc, with built-in text as the fallback,
 * and closes when the close row is tapped.
 */
package com.quaveria.android.activity.teenmode

import android.view.View
import com.quaveria.android.R
import com.quaveria.android.activity.BaseActivity
import com.quaveria.android.databinding.ActivityTeenModeFindPasswordBinding
import com.quaveria.android.util.PreferenceHelper

//找回密码
class TeenModeFindPasswordActivity: BaseActivity() {
    /**
     * Inflated in createContentView; initViews needs that to have run first.
     */
    private lateinit var binding: ActivityTeenModeFindPasswordBinding

    override fun initContent() {
    }

    override fun initViews() {
        binding.linClose.setOnClickListener(this)

        binding.tvTitle.setText("找回密码")




        // The fallback covers both a null PreferenceHelper and a missing key.
        binding.tvDes1.setText((PreferenceHelper.getInstance(this)?.get("young_pwd_desc", "若您需要重置时间锁或青少年模式的密码，请您发送邮件至support@service。example，主题命名为【您的简讯账号UID+青少年模式密码重置】。\n\n邮件中请您上传本人手持身份证和写有“仅用于简讯密码重置”纸张的照片，要求本人、身份证和纸张在同一照片中，且字迹清晰可辨。\n\n您的资料仅用于密码重置申诉，简讯不会泄露您的个人信息，并会尽快为您处理。") ?: "若您需要重置时间锁或青少年模式的密码，请您发送邮件至support@service。example，主题命名为【您的简讯账号UID+青少年模式密码重置】。\n\n邮件中请您上传本人手持身份证和写有“仅用于简讯密码重置”纸张的照片，要求本人、身份证和纸张在同一照片中，且字迹清晰可辨。\n\n您的资料仅用于密码重置申诉，简讯不会泄露您的个人信息，并会尽快为您处理。").toString())
    }

    override fun createContentView(): View {
        binding = ActivityTeenModeFindPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun doClickAction(v: View?) {
        when (v?.id) {
            R.id.lin_close -> finish()
        }
    }
}
