/*
 * Stores two JSON lists of voice skins in preferences: the full list and a recently used list that
 * addOftenUseSkin keeps to three entries. It builds display lists around them with a fixed default
 * entry (id 0) in front. The recent-skins list also gets a more entry (id -1) at the end.
 */
package com.quaveria.android.util

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.ResultForVoiceSkin

object VoiceSkinManager {
    private fun defaultSkin() : ResultForVoiceSkin.Data{
        val def = ResultForVoiceSkin.Data()
        def.id = 0
        def.isChecked = false
        def.name = "默认"
        return def
    }

    private fun moreSkin() : ResultForVoiceSkin.Data{
        val def = ResultForVoiceSkin.Data()
        def.id = -1
        def.isChecked = false
        def.name = "更多"
        return def
    }

    //用于界面列展示
    fun getAllSkins(): List<ResultForVoiceSkin.Data> {
        val result: MutableList<ResultForVoiceSkin.Data> = ArrayList()
        //加入默认项
        result.add(defaultSkin())
        //加入常用皮肤
        result.addAll(getOftenUseSkins())
        //加入更多
        result.add(moreSkin())
        return result
    }

    //只取常用的
    fun getOftenUseSkins(): MutableList<ResultForVoiceSkin.Data> {
        val pre = PreferenceHelper.getInstance(MyApplication.getAppContext())
        // A missing key falls back to an empty JSON array, so the result is an empty list rather
        // than null.
        val str = pre?.get("oftenUseVoiceSkin", "[]") as String
        return Gson().fromJson(str, SkinListTypeToken().type)
    }
    //这里获取的列表
    fun getVoiceSkins(): List<ResultForVoiceSkin.Data> {
        val result: MutableList<ResultForVoiceSkin.Data> = ArrayList()

        val def = defaultSkin()
        //加入默认项
        result.add(def)
        //加入所有皮肤
        val pre = PreferenceHelper.getInstance(MyApplication.getAppContext())
        val str = pre?.get("voiceSkin", "[]") as String
        val allSkins: List<ResultForVoiceSkin.Data> = Gson().fromJson(str, VoiceSkinListTypeToken().type)
        result.addAll(allSkins)
        return result
    }


    fun addOftenUseSkin(item: ResultForVoiceSkin.Data) {
        // Matching is by id, so a re-added skin replaces its older copy. Example: recent ids [5,
        // 2, 9] with item 2 give [2, 5, 9]; item 7 gives [7, 5, 2], dropping 9.
        val pre = getOftenUseSkins().toMutableList()
        pre.removeAll { it.id == item.id }
        pre.add(0, item)
        saveOftenUseSkins(pre.take(3))
    }

    fun saveOftenUseSkins(skins: List<ResultForVoiceSkin.Data>) {
        PreferenceHelper.getInstance(MyApplication.getAppContext())?.put(
            "oftenUseVoiceSkin",
            Gson().toJson(skins)
        )
    }

    fun saveVoiceSkins(skins: List<ResultForVoiceSkin.Data>) {
        PreferenceHelper.getInstance(MyApplication.getAppContext())?.put(
            "voiceSkin",
            Gson().toJson(skins)
        )
    }

    /**
     * Two identical token classes, one per preference key. Each captures the generic list type
     * that Gson reads, so elements are built as ResultForVoiceSkin.Data.
     */
    private class VoiceSkinListTypeToken:TypeToken<List<ResultForVoiceSkin.Data>>()

    private class SkinListTypeToken: TypeToken<List<ResultForVoiceSkin.Data>>()
}
