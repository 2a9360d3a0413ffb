/*
 * Stores selected ids in the same cached, underscore-delimited form, but under one fixed
 * preference key that all users share. No removal is offered. isSelected and addSelect read
 * through the cache, and each save marks it stale so the next read reloads from preferences.
 */
package com.quaveria.android.util

import android.content.Context
import android.util.Log

object SelectHelper {
    val selectKey = "selectStrings"
    var needRefresh = true
    var cachedSelectStrings = ""

    /**
     * 检查某个 infoId 是否已被选中
     */
    fun isSelected(context: Context, infoId: String): Boolean {
        val selectStrings = loadSelectStrings(context)
        Log.e("selectTag", "$selectStrings ,$infoId")
        return selectStrings.contains("_${infoId}_")
    }

    /**
     * 获取已选中的字符串（缓存机制）
     */
    private fun loadSelectStrings(context: Context?): String {
        if (needRefresh) {
            needRefresh = false
            val preferenceHelper = PreferenceHelper.getInstance(context)
            // The "_" default gives an empty list its leading delimiter, so adding "7" yields
            // "_7_", which then matches the "_7_" check.
            cachedSelectStrings = preferenceHelper?.get(selectKey, "_") as String
            Log.e(selectKey, "刷新获取SelectStrings->$cachedSelectStrings")
        }
        return cachedSelectStrings
    }

    /**
     * 添加选中 infoId
     */
    fun addSelect(context: Context, infoId: String) {
        val selectStrings = loadSelectStrings(context)
        if (!selectStrings.contains("_${infoId}_")) {
            saveSelectStrings(context, selectStrings + infoId + "_")
        }
    }

    /**
     * 保存新的选中字符串，并标记刷新
     */
    private fun saveSelectStrings(context: Context?, selectStrings: String) {
        val preferenceHelper = PreferenceHelper.getInstance(context)
        preferenceHelper?.put(selectKey, selectStrings)
        needRefresh = true
    }
}
