/*
 * Lazy-loads a ViewPager page once. lazyLoad runs only after the root view has finished its first
 * global layout and setUserVisibleHint(true) has arrived, in whichever order they come.
 * onCreateView registers the layout listener. onGlobalLayout records layoutReady and
 * setUserVisibleHint records userVisible, and each of those two callbacks checks whether the other
 * condition already holds. hasLoaded is set after lazyLoad returns and stops any later call.
 */
package com.quaveria.android.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

/**
 * 在viewpager中的懒加载基类,布局完成且对用户可见后只加载一次
 */
public abstract class ViewpagerBaseFragment extends GhBaseFragment implements ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * layoutReady is cleared when loading starts, so only hasLoaded keeps later visibility changes
     * from loading again.
     */
    public boolean userVisible,hasLoaded = false,layoutReady;
    public View rootView2;
    public void loadData(){}
    public Boolean getHasLoaded() {
        return this.hasLoaded;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView2 = super.onCreateView(inflater,container,savedInstanceState);
        if (rootView2 != null){
            rootView2.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        return rootView2;
    }

    public abstract void setupView();

    public abstract void lazyLoad();

    @Override
    public void onGlobalLayout() {
            if (rootView2.getViewTreeObserver().isAlive()) {
                rootView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            layoutReady = true;
            if (userVisible && !hasLoaded) {
                layoutReady = false;
                lazyLoad();
                hasLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        userVisible = visible;
        if (layoutReady && visible && !hasLoaded) {
            layoutReady = false;
            lazyLoad();
            hasLoaded = true;
        }
    }

}
