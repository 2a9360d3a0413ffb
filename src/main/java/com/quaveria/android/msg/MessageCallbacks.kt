package com.quaveria.android.msg

/**
 * Callbacks from message/letter items to their owner.
 */
interface MessageCallbacks {

    /** An item's text changed: position is the item, txt its whole current text. */
    interface MessageListener {
        fun onMessage(position: Int, txt: String)
    }
}
