/*
 * Keeps background music URLs cached as JSON in preferences under the "commonBgm" key and hands
 * them out. saveBgmData fills that cache, and getBgmUrls and getRandomBgmUrl read it back. Both
 * readers fall back to DEFAULT_URL when nothing is cached or the cached result has no entries.
 */
package com.quaveria.android.util

import android.text.TextUtils
import com.google.gson.Gson
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.ResultForGetBgm
import java.util.Random

/**
 * Background music source.
 */
object BgmProvider {
    // Default background music
    @JvmField
    val DEFAULT_URL = "https://music.dravatec.com/music/29062.mp3"

    /**
     * Builds a new list on each call. With three cached entries it returns those three URLs in
     * random order; otherwise it returns a single DEFAULT_URL.
     */
    fun getBgmUrls(): ArrayList<String>{
        val urls = ArrayList<String>()
        val preference = PreferenceHelper.getInstance(MyApplication.getAppContext())
        val commonBgm = preference?.get("commonBgm", "") as String
        if (!TextUtils.isEmpty(commonBgm)){
            val bgm = Gson().fromJson(commonBgm, ResultForGetBgm::class.java)
            var count = bgm.data?.size?:0
            if (count > 0){
                for (item in bgm.data) {
                    urls.add(item.url)
                }
                urls.shuffle()
            }else{
                urls.add(DEFAULT_URL)
            }
        }else{
            urls.add(DEFAULT_URL)
        }
        return urls
    }

    fun getRandomBgmUrl(): String {
        val preference = PreferenceHelper.getInstance(MyApplication.getAppContext())
        val commonBgm = preference?.get("commonBgm", "") as String
        if (!TextUtils.isEmpty(commonBgm)){
            val bgm = Gson().fromJson(commonBgm, ResultForGetBgm::class.java)
            val count = bgm.data?.size?:0
            if (count > 0){
                // nextInt(count) yields 0..count-1, so with count 4 any index from 0 to 3 can be
                // picked.
                val randomIndex = Random().nextInt(count)
                return bgm.data[randomIndex].url
            }else{
                return DEFAULT_URL
            }
        }else{
            return DEFAULT_URL
        }
    }

    fun saveBgmData(mData: ResultForGetBgm){
        // A response with any other status is dropped, and the earlier cache is left in place.
        if (mData.status == 1){
            val preference = PreferenceHelper.getInstance(MyApplication.getAppContext())
            if (preference != null) {
                val json = Gson().toJson(mData)
                preference.put("commonBgm", json)
            }
        }
    }
}
