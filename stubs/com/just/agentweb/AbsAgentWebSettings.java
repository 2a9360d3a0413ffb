// Stand-in for AgentWeb's com.just.agentweb.AbsAgentWebSettings (not served): the WebView settings
// AgentWeb gives every page (JavaScript, DOM storage, wide viewport), then the subclass's hook.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings {
    public AbsAgentWebSettings toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        return this;
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
