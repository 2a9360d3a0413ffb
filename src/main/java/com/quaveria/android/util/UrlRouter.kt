/*
 * Sends a link string to one of four places, chosen by markers found in the string: an app-store
 * page, a shopping app's item page, an external handler, or the in-app web activity. Every launch
 * uses MyApplication's current activity. Anything no earlier branch matches ends in openWebPage,
 * which hands the URL to AgentWebActivity.
 */
package com.quaveria.android.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.quaveria.android.MyApplication
import com.quaveria.android.activity.AgentWebActivity
import com.orhanobut.logger.Logger

object UrlRouter {

    fun openUrl(url: String) {
        // This exact value opens the store listing for this app's own package; if no store can
        // handle the intent, a toast tells the user.
        if(url == "26221"){
            try {
                val uri =
                        Uri.parse("market://details?id=" + MyApplication.getCurrentActivity().packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MyApplication.getCurrentActivity().startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastHelper.showToast(MyApplication.getCurrentActivity(), "您的手机没有应用市场")
            }
        }else{
            if (url.contains("item.taobao.com") || url.contains("h5.m.taobao.com")){
                // Everything from the first "id" in the URL to its end becomes the query of the
                // app link; for example, "...item.htm?id=123" gives "id=123".
                val substring = url.substring(url.indexOf("id"), url.length)
                val target = "taobao://item.taobao.com/item.html?$substring"

                // When that app is not installed, the same URL opens in the in-app web page
                // instead.
                if (ViewUtils.isPackageInstalled(MyApplication.getCurrentActivity()!!, "com.taobao.taobao")) {

                    //跳转到详情
                    var uri = Uri.parse(target)
                    var intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    // The intent targets one named activity of that app; a launch failure is only
                    // logged.
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity")
                    try {
                        MyApplication.getCurrentActivity()?.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        Logger.e("${e.toString()}")
                    }

                } else {
                    openWebPage(url)
                }
            } else if (url.contains("openwith=safari") || url.contains("openwith=chrome")) {

                // No class is set, so Android picks the handler for this URL; a launch failure is
                // only logged.
                var uri = Uri.parse(url)
                var intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = uri
                try {
                    MyApplication.getCurrentActivity()?.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    Logger.e("${e.toString()}")
                }
            } else if (url.contains("sampleapp.example")) {
                // This domain and the final fallback get the same in-app handling.
                openWebPage(url)
            } else {
                openWebPage(url)
            }
        }

    }

    private fun openWebPage(url: String) {
        // The web activity reads its address from the "url" extra.
        val intent = Intent(MyApplication.getCurrentActivity(), AgentWebActivity::class.java)
        val bdl = Bundle()
        bdl.putString("url", url)
        intent.putExtras(bdl)

        MyApplication.getCurrentActivity().startActivity(intent)
    }
}
