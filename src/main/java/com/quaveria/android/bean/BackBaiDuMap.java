/*
 * Wraps one mutable, nullable HuaweiMap reference. Callers must null-check getBaiduMap, since both
 * the constructor and the setter accept null.
 */
package com.quaveria.android.bean;

import com.huawei.hms.maps.HuaweiMap;

import androidx.annotation.Nullable;

public final class BackBaiDuMap {

    @Nullable
    private HuaweiMap baiduMap;

    public BackBaiDuMap(@Nullable HuaweiMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    @Nullable
    public final HuaweiMap getBaiduMap() {
        return baiduMap;
    }

    public final void setBaiduMap(@Nullable HuaweiMap baiduMap) {
        this.baiduMap = baiduMap;
    }

}
