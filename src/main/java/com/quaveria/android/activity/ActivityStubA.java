/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.quaveria.android.activity;

public final class ActivityStubA {
}
