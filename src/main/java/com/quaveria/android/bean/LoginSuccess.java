/*
 * Carries no state; an instance conveys meaning only through its class type.
 */
package com.quaveria.android.bean;

public final class LoginSuccess {
    public LoginSuccess() {
    }
}
