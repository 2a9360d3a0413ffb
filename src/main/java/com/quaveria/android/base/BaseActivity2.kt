/*
 * Base activity that stays registered with the default EventBus from onCreate to onDestroy, makes
 * the window full screen with a fully transparent navigation bar, and runs clicks through a
 * rapid-click guard before passing them to doClickAction.
 */
package com.quaveria.android.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.quaveria.android.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity2:AppCompatActivity() ,View.OnClickListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).fullScreen(true)
            .transparentNavigationBar()
            .navigationBarDarkIcon(false)
            .navigationBarAlpha(0f)
            .init()
    }

    @Subscribe
    fun test(s:String){

    }

    override fun onClick(v: View?) {
        if(ViewUtils.isFastClick()){//防点击过快
            return
        }
        doClickAction(v)
    }

    abstract fun doClickAction(v: View?)

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
