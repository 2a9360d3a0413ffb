// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves. A plain
// view in place of the rendered map: an inner container (like the kit's) holding a plain-coloured
// map layer and a logo placeholder. getMapAsync hands over the HuaweiMap on the main looper; a tap
// goes to the map's marker-click listener.
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static final int LIGHT_COLOR = Color.rgb(0xE8, 0xE6, 0xDF);
    private static final int DARK_COLOR = Color.rgb(0x1F, 0x24, 0x30);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View mapLayer;
    private final HuaweiMap map;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, HuaweiMapOptions options) {
        super(context);
        FrameLayout container = new FrameLayout(context);
        mapLayer = new View(context);
        container.addView(mapLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View logo = new View(context);
        logo.setBackgroundColor(Color.GRAY);
        float density = getResources().getDisplayMetrics().density;
        container.addView(logo, new LayoutParams((int) (48 * density), (int) (16 * density),
                Gravity.BOTTOM | Gravity.START));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new HuaweiMap(this);
        setDark(false);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        map.release();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.hypot(event.getX() - downX, event.getY() - downY) <= slop) {
                map.onTap(event.getX(), event.getY());
            }
        }
        return true;
    }

    void setDark(boolean dark) {
        mapLayer.setBackgroundColor(dark ? DARK_COLOR : LIGHT_COLOR);
    }

    /** The view's size, or the screen's while the view is not laid out yet. */
    int[] mapSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new int[]{getWidth() > 0 ? getWidth() : metrics.widthPixels,
                getHeight() > 0 ? getHeight() : metrics.heightPixels};
    }
}
