/*
 * Shows category entries in a RecyclerView through data binding and reports the id of a tapped
 * entry to an optional listener. Rows are appended through addData. Each holder remembers the
 * position it was last bound to, and its click handler reads dataList at that position to find the
 * id.
 */
package com.quaveria.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForCategory
import com.quaveria.android.databinding.LayoutRecordTypeItemBinding

class RecordTypeAdapter constructor(var context: Context) :
    RecyclerView.Adapter<RecordTypeAdapter.MyHolder>() {

    private var listener: OnRecordTypeClickListener? = null
    /**
     * Public and mutable. addData only appends to it, so replacing entries means editing this list
     * directly and refreshing the adapter.
     */
    var dataList: MutableList<ResultForCategory.DataBean> = arrayListOf()

    fun setListener(listener: OnRecordTypeClickListener?) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<ResultForCategory.DataBean>) {
        // New entries go after the existing ones and the whole list is redrawn, since no changed
        // range is computed.
        dataList.addAll(data)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Stored so that the click handler, set once in init, can look up the entry this holder
        // currently shows.
        holder.itemPosition = position
        // 6 is the data binding variable id of the item
        holder.binding?.setVariable(6, dataList[position])
        holder.binding?.executePendingBindings()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflate = DataBindingUtil.inflate<LayoutRecordTypeItemBinding>(
            LayoutInflater.from(context),
            R.layout.layout_record_type_item,
            parent,
            false
        )
        return MyHolder(inflate!!)
    }

    inner class MyHolder(binding: LayoutRecordTypeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: LayoutRecordTypeItemBinding? = null
        var itemPosition = 0

        init {
            this.binding = binding
            binding.setClickListener { view ->
                when (view.id) {
                    R.id.cons_recory_type_item -> {
                        // Clicks on any other view id are ignored.
                        listener?.onItemSelected(dataList[itemPosition].id)
                    }
                    else -> {}
                }
            }
        }
    }

    interface OnRecordTypeClickListener{
        fun onItemSelected(id:Int)
    }
}
