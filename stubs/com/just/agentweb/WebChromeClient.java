// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient (not served): the app's
// WebChromeClient base; it moves AgentWeb's progress line as the page loads.
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) agentWeb.onProgress(newProgress);
    }
}
