package com.quaveria.android.bean;

/**
 * A voice that has been played: the same fields as the queue item it was copied from.
 */
public class AlreadyListenBean extends NextListenBean {
}
