// Stand-in for the Tencent open SDK's com.tencent.tauth.Tencent (not served). The app only tells
// it that the user has granted the privacy permission; that is remembered.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
