/*
 * Carries four mutable, non-null string fields together, with no validation or defaults.
 */
package com.quaveria.android.bean

class BindNeedInfoBean(var type:String, var auth_code:String, var open_id:String, var user_id:String)
