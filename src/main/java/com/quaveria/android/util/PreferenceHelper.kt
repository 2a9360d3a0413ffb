/*
 * Gives typed key-value access to one private SharedPreferences file through a lazily made
 * singleton. The first non-null context passed to getInstance opens the file and creates one
 * editor, which every later put and remove reuses; contexts passed later are ignored. get and put
 * pick the typed accessor from the runtime type of the default or the value. They cover String,
 * Boolean, Int, Float and Long.
 */
package com.quaveria.android.util

import android.content.Context
import android.content.SharedPreferences

class PreferenceHelper private constructor() {

    companion object {
        private var instance: PreferenceHelper? = null
        private var preferences: SharedPreferences? = null
        private var editor: SharedPreferences.Editor? = null


        /**
         * A null context always gives null, so callers that use ?. then skip the read or write.
         */
        fun getInstance(context: Context?): PreferenceHelper? {
            if (context != null) {
                if (instance == null) {
                    instance = PreferenceHelper()
                    preferences = context.getSharedPreferences("SHAREHERE", Context.MODE_PRIVATE)
                    editor = preferences?.edit()
                }
                return instance
            } else {
                return null
            }

        }
    }

    /**
     * The type of the default picks the stored type: get("k", 40) reads an Int and returns 40 when
     * the key is absent. A default of any other type leaves the result null.
     */
    fun get(key: String, defaultValue: Any): Any? {
        var value: Any? = null
        when (defaultValue) {
            is String -> {
                value = preferences?.getString(key, defaultValue)
            }
            is Boolean -> {
                value = preferences?.getBoolean(key, defaultValue)
            }
            is Int -> {
                value = preferences?.getInt(key, defaultValue)
            }
            is Float -> {
                value = preferences?.getFloat(key, defaultValue)
            }
            is Long -> {
                value = preferences?.getLong(key, defaultValue)
            }
        }

        return value
    }

    fun put(key: String, value: Any) {

        when (value) {
            is String -> {
                editor?.putString(key, value)
            }
            is Boolean -> {
                editor?.putBoolean(key, value)
            }
            is Int -> {
                editor?.putInt(key, value)
            }
            is Float -> {
                editor?.putFloat(key, value)
            }
            is Long -> {
                editor?.putLong(key, value)
            }
            else -> {
                // Unsupported types throw before anything is committed.
                throw IllegalArgumentException("类型不支持")
            }
        }

        // commit() writes synchronously, so the value is stored by the time put returns.
        editor!!.commit()
    }

    fun remove(key: String) {
        editor?.remove(key)?.commit()
    }

}
