/*
 * Shows voice skins in a RecyclerView, picking the row layout from each item's id: -1 for a "more"
 * entry, 0 for the default skin and any other id for a normal skin. setDataList stores the list
 * and chooses the selected index. onBindViewHolder draws the selection tag on default and normal
 * rows and wires their clicks. The click handlers move the selection and pass the tapped item to
 * listener. selectedPosition and lastSelectedPosition work as a pair, so a click rebinds only the
 * old and new selected rows instead of the whole list.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.bumptech.glide.Glide
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.ResultForVoiceSkin
import com.quaveria.android.databinding.LayoutVoiceskinDefaultBinding
import com.quaveria.android.databinding.LayoutVoiceskinMoreBinding
import com.quaveria.android.databinding.LayoutVoiceskinNormalBinding
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewVisibilityUtil

class VoiceSkinAdapter(var context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: List<ResultForVoiceSkin.Data> = ArrayList()
    /**
     * Row that shows the selection tag. Binding compares it with each position, so setting it from
     * outside shows only once the affected rows are rebound.
     */
    var selectedPosition = 0
    /**
     * Row that currently carries the tag, kept so the next click can rebind it. It stays -1 until
     * setDataList runs.
     */
    private var lastSelectedPosition = -1
    var listener: OnSkinSelectListener? = null

    /**
     * Replaces the list and preselects the first entry whose id equals AppConstants.voiceSkinId.
     * If nothing matches, the selection falls back to index 0, which is also where it stays for an
     * empty list.
     */
    fun setDataList(dataList: List<ResultForVoiceSkin.Data>) {
        this.dataList = dataList
        selectedPosition = 0
        // Kept equal to selectedPosition, so the first click clears the tag from the preselected
        // row.
        lastSelectedPosition = 0
        // Preselect the first entry matching the stored skin id
        for(i in 0 until dataList.size){
            if(dataList[i].id == AppConstants.voiceSkinId){
                selectedPosition = i
                lastSelectedPosition = i
                break;
            }
        }
        // Full rebind, because every position may now hold a different item and view type.
        notifyDataSetChanged()
    }

    fun getDataList(): List<ResultForVoiceSkin.Data> {
        return dataList
    }

    /**
     * The list must not be empty: selectedPosition is then still 0, which is out of range and
     * throws.
     */
    val selectedData: ResultForVoiceSkin.Data
        get() = dataList[selectedPosition]

    /**
     * Rebinding both the new and the previous row shows the tag on one and hides it on the other.
     * For example, a click on 0 while 3 was selected rebinds 0 and 3, and 0 becomes the last
     * selection.
     */
    fun onDefaultItemClick(position: Int, view: View) {
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
        listener?.onSkinSelected(dataList[position])
    }

    /**
     * Only reports the item; the selection and the tags stay as they are.
     */
    fun onMoreItemClick(position: Int, view: View) {
        listener?.onSkinSelected(dataList[position])
    }

    /**
     * An item with is_vip 1 is refused for a non-VIP user: a toast is shown, and neither the
     * selection nor the listener is touched. Otherwise it follows the same steps as
     * onDefaultItemClick.
     */
    fun onSkinItemClick(position: Int, view: View) {
        if(dataList[position].is_vip==1){
            if(!UserInfoManager.isVip(context)){
                ToastHelper.showToast(context, "会员可用");
                return
            }
        }
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
        listener?.onSkinSelected(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The item id doubles as the view type. Ids -1 and 0 pick the special layouts, and every other
     * id gets its own type, so RecyclerView reuses holders only between rows with the same id.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MyDefaultHolder){
            if(selectedPosition == position){
                ViewVisibilityUtil.setVisible(holder.binding?.selectTag);
            }else{
                ViewVisibilityUtil.setInvisible(holder.binding?.selectTag);
            }
            // The lambda captures this bind's position; every rebind replaces it.
            holder.binding?.cardDefault?.setOnClickListener { v: View -> onDefaultItemClick(position, v) }
        }else if(holder is MyMoreHolder){
            holder.binding?.cardMore?.setOnClickListener { v: View -> onMoreItemClick(position, v) }

        }else if(holder is MyVoiceSkin){
            val item: ResultForVoiceSkin.Data = dataList[position]
            // Uses the application context, so Glide does not tie the request to an Activity
            // lifecycle.
            Glide.with(MyApplication.getAppContext()).load(item.url).into(holder.binding!!.imgVoiceSkin)
            holder.binding!!.tvVoiceSkinName.setText(item.name)
            // Both branches set the VIP tag, because a recycled holder may still show the previous
            // item's state.
            if(item.is_vip==1){
                ViewVisibilityUtil.setVisible(holder.binding!!.imgVipTag)
            }else{
                ViewVisibilityUtil.setInvisible(holder.binding!!.imgVipTag)
            }
            if(selectedPosition == position){
                ViewVisibilityUtil.setVisible(holder.binding?.selectTag);
            }else{
                ViewVisibilityUtil.setInvisible(holder.binding?.selectTag);
            }

            holder.binding?.cardNormal?.setOnClickListener { v: View -> onSkinItemClick(position, v) }

        }

    }

    /**
     * Inflates against parent with attachToRoot false, because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        Log.e("sjdfkljsflsdf", "udddddddddddddddddddviewType="+viewType)

        // -1: "more" entry, 0: default skin, anything else: a regular skin
        when(viewType){
            -1->{
                holder = MyMoreHolder(LayoutVoiceskinMoreBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            0->{
                holder = MyDefaultHolder(LayoutVoiceskinDefaultBinding.inflate(LayoutInflater.from(context), parent, false))

            }
            else->{
                holder = MyVoiceSkin(LayoutVoiceskinNormalBinding.inflate(LayoutInflater.from(context), parent, false))

            }
        }
        return holder
    }

    inner class MyDefaultHolder(binding: LayoutVoiceskinDefaultBinding): RecyclerView.ViewHolder(binding.root){
        var binding: LayoutVoiceskinDefaultBinding? = binding
    }

    inner class MyMoreHolder(binding: LayoutVoiceskinMoreBinding): RecyclerView.ViewHolder(binding.root){
        var binding: LayoutVoiceskinMoreBinding? = binding
    }

    inner class MyVoiceSkin(binding: LayoutVoiceskinNormalBinding): RecyclerView.ViewHolder(binding.root){
        var binding: LayoutVoiceskinNormalBinding? = binding
    }

    /**
     * Called from all three click handlers with the tapped item; only onSkinItemClick applies the
     * VIP check first.
     */
    interface OnSkinSelectListener {
        fun onSkinSelected(skin: ResultForVoiceSkin.Data)
    }

}
