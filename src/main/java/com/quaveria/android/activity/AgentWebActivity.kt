/*
 * Shows a web page inside the app with the AgentWeb library and adds the user's session parameters
 * to the URL when it points at the same host as ApiClient.baseUrl. BaseActivity.onCreate calls
 * createContentView, initViews and initContent in that order. initContent builds currentUrl from
 * the "url" extra and then creates the AgentWeb view, which starts loading it right away. If
 * creating the web view throws, the activity finishes and hands the same URL to an external VIEW
 * intent. The title bar follows the WebView's back-forward history, and activity lifecycle calls
 * are passed on to AgentWeb.
 */
package com.quaveria.android.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.core.graphics.drawable.DrawableCompat
import app.network.ApiClient

import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.quaveria.android.R
import com.quaveria.android.databinding.ActivityAgentWebBinding
import com.quaveria.android.util.ActivityTracker
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager

import java.util.Date

import com.orhanobut.logger.Logger

import util.RequestSigner

class AgentWebActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAgentWebBinding
    private var currentUrl = ""
    private var agentWeb: AgentWeb? = null

    /**
     * Reads the title of the current back-forward history entry rather than the last title
     * received, so after going back it shows the page now displayed; a missing entry or title
     * clears the text.
     */
    private fun updateTitle() {
        val backForwardList = agentWeb?.webCreator?.webView?.copyBackForwardList()
        var title = backForwardList?.currentItem?.title ?: ""
        if (TextUtils.isEmpty(title)) title = ""
        binding.tvTitle.text = title
    }

    override fun doClickAction(v: View?) {
    }

    override fun initContent() {

        // buildUrl must run before setupAgentWeb, because setupAgentWeb loads currentUrl
        // immediately.
        buildUrl()
        try {
            setupAgentWeb()
        } catch (e: Exception) {
            Logger.e("" + e.toString())
            // The activity closes before the fallback starts, so a failure leaves no web screen
            // behind; if no app handles the VIEW intent, the error is logged and a toast is shown.
            finish()
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val uri = Uri.parse(currentUrl)
            intent.data = uri
            try{
                startActivity(intent)
            }catch (e1: Exception){
                Logger.e(e1.toString())
                ToastHelper.showToast(this,"")
            }
        }
    }

    private fun buildUrl() {
        val bundle = intent.extras
        // A missing extra or bundle gives an empty rawUrl.
        var rawUrl = bundle?.getString("url","") ?:""

        val token = UserInfoManager.getToken(this)
        // The timestamp is the current time in milliseconds, and the same value is both signed and
        // sent.
        val timestamp = "" + Date().time
        val plat = "android"
        val sign = RequestSigner.sign(token + timestamp + "")
        val userID = UserInfoManager.getUserId(this)
        val seperator = if(rawUrl.contains("?")) "&" else "?"
        // The session is added only for the app's own server; a page on another host opens as given.
        currentUrl = if (Uri.parse(rawUrl).host != Uri.parse(ApiClient.baseUrl).host) rawUrl else "${rawUrl}${seperator}token=" + token + "&plat=" + plat + "&timestamp=" +timestamp + "" +sign + "&user_id=" + userID
        Logger.e("web url is:" + rawUrl)
    }

    private fun setupAgentWeb() {
        val llWebCont = findViewById<LinearLayout>(R.id.lin_webView2)
        // The view client only logs each finished page's title; the chrome client refreshes the
        // title bar whenever a page reports its title.
        val delegate = LoggingWebViewClient()
        val chrome = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                updateTitle()
            }
        }
        // The web view fills lin_webView2. Main-frame errors show agentweb_error_page, and links
        // that would open other apps ask the user first. go(currentUrl) starts the load at once.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                llWebCont,
                -1, LinearLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator(-1, 3)
            .setAgentWebWebSettings(AgentWebSettings())
            .setWebViewClient(delegate)
            .setWebChromeClient(chrome)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).
            setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(currentUrl)

        // Drop the JavaScript interfaces some WebView versions register by default
        agentWeb?.webCreator?.webView?.removeJavascriptInterface("searchBoxJavaBridge_")
        agentWeb?.webCreator?.webView?.removeJavascriptInterface("accessibility")
        agentWeb?.webCreator?.webView?.removeJavascriptInterface("accessibilityTraversal")
    }

    override fun initViews() {
        ActivityTracker.instance.addActivity(this)
        // mutate() gives this icon its own drawable state, so the tint does not change other uses
        // of the same mipmap.
        val drawable = resources?.getDrawable(R.mipmap.back)?.mutate()
        val wrappedDrawable = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(wrappedDrawable,resources.getColor(R.color.new_icon_bg))
        binding.imgBack.setImageDrawable(wrappedDrawable)
        binding.linClose?.setOnClickListener(this)
        binding.imgMore?.setOnClickListener(this)
    }

    override fun createContentView(): Any {
        binding = ActivityAgentWebBinding.inflate(layoutInflater)
        return binding.root
    }



    /**
     * Keeps AbsAgentWebSettings' default WebView settings and adds nothing in bindAgentWebSupport.
     */
    class AgentWebSettings : AbsAgentWebSettings() {
        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
        }
    }

    class LoggingWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val pageTitle = view?.title ?: ""
            Log.e("onPageFinished", pageTitle)
        }
    }

    override fun onPause() {
        // Each lifecycle call is passed to AgentWeb's webLifeCycle before the super call, so the
        // WebView pauses, resumes and is destroyed along with the activity.
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }


    /**
     * This overrides BaseActivity.onClick, so the fast-click check and doClickAction are not used
     * here; only lin_close is handled, and it acts like the back key.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.lin_close) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // While back() can move within the web history, the activity stays open and the title is
        // refreshed; the activity closes only when back() returns false.
        if (agentWeb != null && !agentWeb!!.back()) {
            super.onBackPressed()
        } else {
            updateTitle()
        }
    }


}
