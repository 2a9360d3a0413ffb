/*
 * Keeps two queues of NextListenBean items (records and "all here" items) plus a list of items
 * already listened to, and picks the next item whose id is not yet in the listened id log.
 * updateAllHere and addRecord fill the queues by converting beans through a Gson JSON round trip.
 * addToAlreadyListened fills idLog and the listened list. findNextForType chooses which queue
 * findNextIn scans. A new data version clears the log and the listened list. When a record is
 * picked for reading, it moves into allHereList so that getListenedMatches can match it later.
 */
package com.quaveria.android.util

import android.util.Log
import com.quaveria.android.bean.AlreadyListenBean
import com.quaveria.android.bean.NextListenBean
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForRecord
import app.config.AppConstants

class ListenHelper {

    /**
     * Rebuilt on each updateAllHere, and also receives records that findNextIn moves over.
     */
    private var allHereList: ArrayList<NextListenBean> = ArrayList()
    /**
     * Filled by addRecord and drained one entry at a time by findNextIn.
     */
    private var recordList: ArrayList<NextListenBean> = ArrayList()
    /**
     * Kept in step with idLog, since both are only added to together in addToAlreadyListened.
     */
    private var alreadyListenedList: ArrayList<AlreadyListenBean> = ArrayList()

    // Ids already listened to, each stored as "_id_"
    private var idLog = StringBuilder()

    /**
     * Starts at -1, so the first updateAllHere call always counts as a version change and resets
     * the log.
     */
    private var dataVersion = -1


    /**
     * A null bean is ignored, and an id already in idLog is skipped. The underscores stop partial
     * matches: with idLog "_3__12_", adding id 1 finds no "_1_" and is appended, while adding 12
     * again matches and does nothing.
     */
    fun addToAlreadyListened(bean: AlreadyListenBean?) {
        bean?.let {
            Log.e("allAlreadyListenDataIds", "current=" + idLog + " ," + bean.id)
            if (!idLog.contains("_" + bean.id + "_")) {
                alreadyListenedList.add(bean)
                idLog.append("_" + bean.id + "_")
                Log.e("createTime", "addToAlreadyListenList ->" + bean.id)
            }
        }
    }

    /**
     * Drops the first match from each list. The break is needed because removing inside a for-each
     * loop would make the next iteration throw ConcurrentModificationException. idLog is left
     * unchanged, so findNextIn still skips this id.
     */
    fun removeById(id: String) {
        for (bean in alreadyListenedList) {
            if (bean.id.toString() == id) {
                alreadyListenedList.remove(bean)
                break
            }
        }

        for (bean in allHereList) {
            if (bean.id.toString() == id) {
                allHereList.remove(bean)
                break
            }
        }
    }

    /**
     * Linear scan that returns the first element whose "_id_" token is absent from idLog, or null
     * when every id is already logged or the list is empty.
     */
    fun <T : NextListenBean> findNextIn(
        list: ArrayList<T>,
        from: String,
        readForTest: Boolean
    ): NextListenBean? {
        Log.e("createTime", "findnext from $from is in++++++++++++++++++++++")
        var backData: NextListenBean? = null
        var index = 0
        val dataSize = list.size
        Log.e("sejlktjlk_all_from_$from", idLog.toString())
        for (i in 0 until dataSize) {
            val id = list[i].id.toString()
            if (!idLog.contains("_${id}_")) {
                backData = list[i]
                Log.e("sejlktjlk_back", "_${id}_")
                index = i

                break
            }
        }
        Log.e(
            "sejlktjlk",
            "findnext from " + from + " is finish ->backData is null = " + (backData == null) + ",isme=" + (backData != null && backData.is_me == 1)
        )
        // The removal works on recordList by index, so it is correct only when list is recordList,
        // which is how findNextForType calls it with "RecordData".
        if (backData != null && from == "RecordData" && readForTest) {
            allHereList.add(backData)
            recordList.removeAt(index)
            Log.e("jslkdjlksdf", "add " + backData.id + " ")
        }
        return backData
    }

    /**
     * Walks the listened list in its own order and returns every allHereList entry with the same
     * id, converted through Gson. A duplicated id in allHereList yields duplicates in the result.
     */
    fun getListenedMatches(): List<AlreadyListenBean> {

        if (alreadyListenedList.size == 0) {
            return ArrayList()
        }
        val backList = arrayListOf<AlreadyListenBean>()
        Log.e("jslkdjlksdf", "in ")
        for (alreadyListenedBean in alreadyListenedList) {
            val id = alreadyListenedBean.id
            for (data in allHereList) {
                if (data.id == id) {
                    Log.e("jslkdjlksdf", "${data.id} ")
                    backList.add(convertToAlreadyListened(data)!!)
                    Log.e("createTime", "find>>>>>>>>>>>>")
                }
            }
        }
        return backList
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change this helper's
     * state.
     */
    fun getAllHereList(): ArrayList<NextListenBean> {
        return allHereList
    }

    fun findNext(currentIndex: Int): NextListenBean? {
        return findNextForType(currentIndex, true)
    }

    /**
     * Index 0 searches records whenever recordList is non-empty and returns that result even if it
     * is null, with no fallback. For example, recordList [5] with idLog "_5_" gives null. Any
     * other index searches only allHereList.
     */
    fun findNextForType(currentIndex: Int, readForTest: Boolean): NextListenBean? {
        var backData2: NextListenBean? = null
        if (currentIndex == 0) {
            if (recordList.size != 0) {
                return findNextIn(recordList, "RecordData", readForTest)
            } else {
                if (allHereList.size == 0) {
                    return null
                } else {
                    backData2 = findNextIn(allHereList, "AllHereData", readForTest)
                }
            }

        } else {
            if (allHereList.size == 0) {
                return null
            } else {
                backData2 = findNextIn(allHereList, "AllHereData", readForTest)
            }
        }
        return backData2
    }

    /**
     * Only a changed version clears idLog and the listened list, but allHereList is always fully
     * replaced by the converted data beans.
     */
    @Synchronized
    fun updateAllHere(resultForHere: ResultForHere, nDataVersion: Int) {
        if (nDataVersion != dataVersion) {
            dataVersion = nDataVersion
            idLog.clear()
            alreadyListenedList.clear()
        }
        allHereList.clear()
        val dataList: List<ResultForHere.DataBean> = resultForHere.data
        val dataSize = dataList.size
        Log.e("createTime", "dataSize = $dataSize")
        for (i in 0 until dataSize) {
            val dataBean = dataList[i]
            var nextListenBean: NextListenBean? = null
            // The !! throws if AppConstants.gson is null, so the following null-safe call never
            // sees null.
            val gson = AppConstants.gson!!
            gson?.also {
                nextListenBean = it.fromJson(it.toJson(dataBean), NextListenBean::class.java)
            }
            nextListenBean?.let {
                allHereList.add(it)
            }

        }
    }

    @Synchronized
    fun clearAllHere() {
        allHereList.clear()
    }

    /**
     * Unlike updateAllHere, this resets the log and the listened list even when the version is
     * unchanged.
     */
    fun setDataVersion(nDataVersion: Int) {
        dataVersion = nDataVersion
        idLog.clear()
        alreadyListenedList.clear()
    }

    /**
     * Appends without a duplicate check, so the same record can be queued twice.
     */
    fun addRecord(dataBean: ResultForRecord.DataBean) {

        Log.e("sejlktjlk", "set" + dataBean.id)
        var nextListenBean: NextListenBean? = null
        val gson = AppConstants.gson!!
        gson?.also {
            nextListenBean = it.fromJson(it.toJson(dataBean), NextListenBean::class.java)
        }
        nextListenBean?.also {
            recordList.add(it)
        }

    }

    /**
     * Converts any object by serialising it to JSON and parsing the result as AlreadyListenBean,
     * so only fields with matching names carry over.
     */
    fun convertToAlreadyListened(o: Any): AlreadyListenBean? {
        var alreadyListenedBean: AlreadyListenBean? = null
        val gson = AppConstants.gson!!
        gson?.also {
            alreadyListenedBean = it.fromJson(it.toJson(o), AlreadyListenBean::class.java)
        }
        return alreadyListenedBean
    }

}
