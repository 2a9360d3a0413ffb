/*
 * Bundles an action code, tag, optional url and update flag, and the shorter constructors default
 * tag to "default" and the flag to false.
 */
package com.quaveria.android.bean

class MusicActionBean(val action:Int,val tag:String,val musicUrl:String?, val needUpdateTime:Boolean,) {
    /**
     * Stays null until a caller assigns it after construction.
     */
    var musicUrlList:ArrayList<String>? = null
    
    constructor(action: Int,musicUrl: String?): this(action, "default", musicUrl, false)

    constructor(action: Int,musicUrl: String?,needUpdateTime:Boolean): this(action, "default", musicUrl, needUpdateTime)

    constructor(action: Int,tag: String,musicUrl: String?): this(action, tag, musicUrl, false)
}
