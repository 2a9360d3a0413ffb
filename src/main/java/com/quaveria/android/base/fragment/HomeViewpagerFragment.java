/*
 * Runs loadData at most once per instance, from onResume, once the fragment is visible, added and
 * has a view. onResume applies full-screen immersive bar styling before that check.
 */
package com.quaveria.android.base.fragment;

import android.util.Log;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 在viewpager中的懒加载基类,可见且已添加后只加载一次数据
 */
public abstract class HomeViewpagerFragment extends GhBaseFragment{
    public boolean dataLoaded = false;

    public final void lazyLoad(){
        if (dataLoaded) return;
        if (!isVisible()) return;
        if (!isAdded() || getView() == null) return;
        // Set before loadData, so a reentrant lazyLoad call returns early instead of loading
        // twice.
        dataLoaded = true;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("jsldjfklsjfklsdf","onresume");
        ImmersionBar.with(this).fullScreen(true).transparentNavigationBar().navigationBarDarkIcon(false)
                .navigationBarAlpha(0f).init();
        lazyLoad();
    }

    public abstract void loadData();
}
