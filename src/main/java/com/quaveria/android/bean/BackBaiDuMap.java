package com.quaveria.android.bean;

import com.huawei.hms.maps.HuaweiMap;

import vi.e;

/**
 * Mutable holder for a single HuaweiMap reference; the setter replaces it without any checks.
 */
public final class BackBaiDuMap {

    @e
    private HuaweiMap baiduMap;

    public BackBaiDuMap(@e HuaweiMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    @e
    public final HuaweiMap getBaiduMap() {
        return baiduMap;
    }

    public final void setBaiduMap(@e HuaweiMap baiduMap) {
        this.baiduMap = baiduMap;
    }

}
