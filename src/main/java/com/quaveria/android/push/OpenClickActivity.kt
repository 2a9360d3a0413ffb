/*
 * Acts as the landing screen for a tapped push notification. It reads type, info_id and web_uri
 * from the launching intent, choosing how to read them by device brand. It copies them into a
 * PushBody and forwards the type plus one extra value to NewMainActivity. After starting that
 * screen it finishes itself, so it only stays open if starting fails.
 */
package com.quaveria.android.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quaveria.android.R
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.bean.PushBody
import com.quaveria.android.util.LogWriter
import com.xiaomi.mipush.sdk.MiPushMessage
import util.DeviceInfo2

class OpenClickActivity : Activity() {
    companion object {
        const val  TAG:String  = "OpenClickActivity"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_openclick)
        handlePushClick()
    }

    // 按手机厂商读取推送携带的数据，并跳转到主页面
    fun handlePushClick() {
        LogWriter.writeLog(TAG, "用户点击打开了通知")
        val pushBody = PushBody()
        val messageBean: MiPushMessage?
        val extra: Map<String, String>
        var type: String=""
        var info_id: String=""
        var web_uri: String=""
        // The brand string is compared exactly, so case matters, and any brand not listed falls to
        // the else branch. Every branch leaves a value as an empty string when its key is missing.
        when (DeviceInfo2.getDeviceBrand()) {
            "OPPO" -> {
                // Reads through the Bundle and toString, so a non-String value such as the integer
                // 2 still becomes "2". The other brands use getStringExtra, which yields null, and
                // so "", for a value that is not a String.
                type = intent.extras?.get("type")?.toString() ?: "" //类型
                info_id = intent.extras?.get("info_id")?.toString() //物品Id
                ?: "" //物品Id
                web_uri = intent.extras?.get("web_uri")?.toString() //链接地址
                ?: "" //链接地址
                LogWriter.writeLog(TAG, "OPPO-> type=" + type + "_" + "info_id=" + info_id + "_" + "web_uri=" + web_uri)
            }

            "vivo" -> {
                type = intent.getStringExtra("type") ?: ""
                info_id = intent.getStringExtra("info_id") ?: ""
                web_uri = intent.getStringExtra("web_uri") ?: ""
                LogWriter.writeLog(TAG, "vivo-> type=" + type + "_" + "info_id=" + info_id + "_" + "web_uri=" + web_uri)
            }
            "Meizu" -> {
                type = intent.getStringExtra("type") ?: ""
                info_id = intent.getStringExtra("info_id") ?: ""
                web_uri = intent.getStringExtra("web_uri") ?: ""
                LogWriter.writeLog(TAG, "Meizu-> type=" + type + "_" + "info_id=" + info_id + "_" + "web_uri=" + web_uri)
            }
            "HONOR", "HUAWEI" -> {
                type = intent.getStringExtra("type") ?: ""
                info_id = intent.getStringExtra("info_id") ?: ""
                web_uri = intent.getStringExtra("web_uri") ?: ""
                LogWriter.writeLog(TAG, "huawei-> type=" + type + "_" + "info_id=" + info_id + "_" + "web_uri=" + web_uri)
            }
            else -> {
                // Expects a MiPushMessage serialized under key_message. If it is absent, the cast
                // yields null and the empty map leaves all three fields empty.
                messageBean = intent.getSerializableExtra("key_message") as MiPushMessage?
                extra = messageBean?.extra ?: emptyMap()
                type = extra["type"] ?: "" //类型
                info_id = extra["info_id"] ?: "" //物品Id
                web_uri = extra["web_uri"] ?: "" //链接地址
                LogWriter.writeLog(TAG, "xiaomi-> type=" + type + "_" + "info_id=" + info_id + "_" + "web_uri=" + web_uri)
            }
        }
        pushBody.type = type
        pushBody.info_id = info_id
        pushBody.web_uri = web_uri
        try {
            val i1 = Intent(this@OpenClickActivity, NewMainActivity::class.java)
            i1.putExtra("type",pushBody.type)

            // type 2 传 info_id，type 3 传 web_uri，其余为空
            if(pushBody.type == "2"){
                i1.putExtra("extra", pushBody.info_id)
            }else if(pushBody.type == "3"){
                i1.putExtra("extra", pushBody.web_uri)
            }else{
                i1.putExtra("extra", "")
            }

            // CLEAR_TOP removes any activities above an existing NewMainActivity in its task, and
            // NEW_TASK lets the launch run in its own task.
            i1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i1)
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
            // Finishing keeps this forwarding screen out of the back stack. If anything above
            // throws, the error is only logged and this screen stays open.
            finish()
        } catch (e: Exception) {
            LogWriter.writeLog(TAG, e.toString())
        }

    }
}
