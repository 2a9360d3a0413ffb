// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: the options
// a MapView is built with (the code sets none).
package com.huawei.hms.maps;

public final class HuaweiMapOptions {
}
