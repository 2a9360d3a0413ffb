/*
 * Keeps the user's liked ids as one underscore-delimited string in preferences, keyed by user id.
 * An in-memory copy is reloaded only after a save sets needRefresh. Membership is a substring
 * check for "_id_", and the stored string starts as "_" so the first id also gets a leading
 * delimiter.
 */
package com.quaveria.android.util

import android.content.Context
import android.util.Log

object LikeHelper {

    var likeStrings: String = ""
    var needRefresh = true

    /**
     * 判断给定 infoId 是否已被收藏
     */
    fun containsLikeId(context: Context, infoId: String): Boolean {
        return loadLikeStrings(context).contains("_${infoId}_")
    }

    /**
     * 加载收藏列表字符串
     */
    fun loadLikeStrings(context: Context): String {
        if (needRefresh) {
            needRefresh = false
            val preferenceHelper = PreferenceHelper.getInstance(context)
            likeStrings =
                preferenceHelper?.get("likeStrings_" + UserInfoManager.getUserId(context), "_") as String
            Log.e("LikeHelper", "刷新获取LikeStrings")
        }
        return likeStrings
    }

    /**
     * 添加收藏
     */
    fun addLike(context: Context, infoId: String) {
        val likeStrings = loadLikeStrings(context)
        if (!likeStrings.contains("_${infoId}_")) {
            // Appending "id_" keeps the delimited form, so "_a_" plus "b" becomes "_a_b_".
            saveLikeStrings(context, likeStrings + infoId + "_")
        }
    }

    /**
     * 取消收藏
     */
    fun removeLike(context: Context, infoId: String) {
        val likeStrings = loadLikeStrings(context)
        if (likeStrings.contains("_${infoId}_")) {
            // Replacing "_id_" with a single "_" keeps the neighbours delimited, so removing b
            // from "_a_b_c_" gives "_a_c_".
            saveLikeStrings(context, likeStrings.replace("_${infoId}_", "_"))
        }
    }

    /**
     * 保存收藏字符串
     */
    private fun saveLikeStrings(context: Context, newLikeStrings: String) {
        val preferenceHelper = PreferenceHelper.getInstance(context)
        preferenceHelper?.put("likeStrings_" + UserInfoManager.getUserId(context), newLikeStrings)
        needRefresh = true
    }
}
