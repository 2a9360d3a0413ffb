/*
 * Non-final and empty, so it can be subclassed; it carries no state.
 */
package com.quaveria.android.bean;

public class InitMyApplication {
    public InitMyApplication() {
    }
}
