/*
 * Carries no state; its constructor only calls Object's constructor explicitly.
 */
package com.quaveria.android.bean;

public final class ResetHomeView {
    public ResetHomeView() {
        super();
    }
}
