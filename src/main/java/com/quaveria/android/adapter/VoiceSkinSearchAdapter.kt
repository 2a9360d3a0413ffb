/*
 * Shows voice skin search results in a single row layout with image, name and VIP tag, and passes
 * a tapped item to listener. setDataList replaces the list and rebinds every row. No row is ever
 * marked as selected, and a click reports the item without any VIP check.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.ResultForVoiceSkin
import com.quaveria.android.databinding.LayoutVoiceskinNormalBinding
import com.quaveria.android.util.ViewVisibilityUtil

class VoiceSkinSearchAdapter(var context: Context): RecyclerView.Adapter<VoiceSkinSearchAdapter.MyVoiceSkin>() {

    private var dataList: List<ResultForVoiceSkin.Data> = ArrayList()
    var listener: OnSkinSelectListener? = null

    fun setDataList(dataList: List<ResultForVoiceSkin.Data>) {
        // Keeps the caller's list as is, so changes made to it later show only after another
        // notify.
        this.dataList = dataList
        notifyDataSetChanged()
    }

    fun getDataList(): List<ResultForVoiceSkin.Data> {
        return dataList
    }

    /**
     * The position comes from the listener set in onBindViewHolder, so it matches the last bind of
     * that row.
     */
    fun onSkinItemClick(position: Int, view: View) {
        listener?.onSkinSelected(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Ids still become view types, which only splits the recycling pools; onCreateViewHolder
     * builds the same holder type for every id.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].id
    }

    override fun onBindViewHolder(holder: MyVoiceSkin, position: Int) {
        val item: ResultForVoiceSkin.Data = dataList[position]
        Glide.with(MyApplication.getAppContext()).load(item.url).into(holder.binding!!.imgVoiceSkin)
        holder.binding!!.tvVoiceSkinName.setText(item.name)
        if(item.is_vip==1){
            ViewVisibilityUtil.setVisible(holder.binding!!.imgVipTag)
        }else{
            ViewVisibilityUtil.setInvisible(holder.binding!!.imgVipTag)
        }

        // Hidden on every bind, since search rows carry no selection.
        ViewVisibilityUtil.setInvisible(holder.binding?.selectTag);
        holder.binding?.cardNormal?.setOnClickListener { v: View -> onSkinItemClick(position, v) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVoiceSkin {
        val holder: MyVoiceSkin
        Log.e("sjdfkljsflsdf", "udddddddddddddddddddviewType="+viewType)
        // Every view type gets the normal skin layout.
        holder = MyVoiceSkin(LayoutVoiceskinNormalBinding.inflate(LayoutInflater.from(context), parent, false))
        return holder
    }

    inner class MyVoiceSkin(binding: LayoutVoiceskinNormalBinding): RecyclerView.ViewHolder(binding.root){
        var binding: LayoutVoiceskinNormalBinding? = binding
    }

    interface OnSkinSelectListener {
        fun onSkinSelected(skin: ResultForVoiceSkin.Data)
    }

}
