// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves. A marker
// keeps what it is given (position, icon, anchor, alpha, z-index, visibility, title); nothing
// draws it. A started animation ends at once, leaving its final state on the marker.
package com.huawei.hms.maps.model;

import android.content.Context;
import android.graphics.Point;

import com.huawei.hms.maps.model.animation.Animation;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private LatLng position;
    private float alpha;
    private float zIndex;
    private boolean visible = true;
    private String title;
    private Animation animation;
    private float scaleX = 1f;
    private float scaleY = 1f;

    /** Made by HuaweiMap.addMarker; owner is the map's marker list, which remove() leaves. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        position = options.position;
        alpha = options.alpha;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        animation.applyEndState(this);
        return true;
    }

    /** The icon's scale left by a ScaleAnimation. */
    public void setAnimatedScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Whether (x, y) falls on the icon drawn with its anchor at screenPoint; a marker without an
     * icon takes a 32 dp square.
     */
    public boolean hitTest(Point screenPoint, float x, float y, Context context) {
        float defaultSize = 32 * context.getResources().getDisplayMetrics().density;
        int[] size = icon != null ? icon.size(context) : null;
        float width = (size != null ? size[0] : defaultSize) * scaleX;
        float height = (size != null ? size[1] : defaultSize) * scaleY;
        float left = screenPoint.x - anchorU * width;
        float top = screenPoint.y - anchorV * height;
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }
}
