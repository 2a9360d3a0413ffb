/*
 * Keeps a RecyclerView list of up to three chosen media items, followed by an "add" tile while
 * fewer than three are chosen. Items of type 0 are the add tile and use the add layout, and every
 * other type uses the picture layout. Taps on the add tile or on a picture go to the listener.
 * Deletion is handled here: the row is removed and the add tile is put back at the end. addItems
 * and resetItems rebuild the list and keep the add tile last while room remains.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaveria.android.R
import com.quaveria.android.bean.VideoPicData
import com.quaveria.android.databinding.LayoutSelectPicAddBinding
import com.quaveria.android.databinding.LayoutSelectPicVideoBinding

class FeedBackSelectAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Ordered list shown by the adapter, starting with one add tile from init. The add tile, when
     * present, is the last entry.
     */
    var items = ArrayList<VideoPicData>()
        private set
    var listener: SelectListener? = null

    interface SelectListener {
        fun onAddClicked()
        fun onPicSelected(position: Int)
    }

    init {
        items.add(VideoPicData(0, false, ""))
        notifyDataSetChanged()
    }

    fun getRemainingCount(): Int {
        // The last entry is counted back when it is the add tile, because it takes no slot.
        // Example: [picture, add] gives 3 - 2 + 1 = 2.
        return if (items.size == 0) maxCount else maxCount - items.size + if (items.get(items.size - 1).type == 0) 1 else 0
    }

    fun resetItems() {
        // A list holding only the add tile is already reset, so no refresh is sent.
        if (items.size > 1) {
            items.clear()
            items.add(VideoPicData(0, false, ""))
            notifyDataSetChanged()
        }
    }

    private val maxCount = 3

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {

            val binding = LayoutSelectPicAddBinding.inflate(
                LayoutInflater.from(context), parent, false
            )

            MyAddHolder(binding)
        } else {

            val binding = LayoutSelectPicVideoBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            MyPicHolder(binding)

        }
    }

    override fun getItemViewType(position: Int): Int {
        return items.get(position).type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItems(dataList: ArrayList<VideoPicData>) {

        var poSize = items.size

        // A list of three pictures has no room, so the new data is dropped.
        if (poSize == maxCount && items.get(poSize - 1).type == 1) {
            return
        }
        if (poSize != 0) {
            // Drops the trailing add tile so that new items go before it and the count below sees
            // only pictures. Example: [picture, add] becomes [picture] with 2 remaining, so three
            // incoming items are cut to two and no add tile is appended.
            items.removeAt(poSize - 1)
        }
        val maxSelectCount = getRemainingCount()

        if (maxSelectCount == 0) return

        poSize = items.size
        if (dataList.size > maxSelectCount) {
            items.addAll(poSize, dataList.subList(0, maxSelectCount))
        } else {
            items.addAll(poSize, dataList)
        }
        if (getRemainingCount() != 0)
            items.add(VideoPicData(0, false, ""))
        notifyDataSetChanged()
    }

    inner class MyPicHolder(
        binding: LayoutSelectPicVideoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var binding: LayoutSelectPicVideoBinding = binding
        var itemPosition = 0

        init {
            binding.setClickListener { v: View ->
                handleClick(v)
            }
        }


        private fun handleClick(v: View) {
            when (v.id) {
                // Without a listener the tap is ignored.
                R.id.img_select -> listener?.onPicSelected(itemPosition)
                R.id.btn_del -> {

                    // Example: deleting index 1 of three pictures leaves two, so the add tile is
                    // appended and reported as inserted at index 2.
                    items.removeAt(itemPosition)
                    notifyItemRemoved(itemPosition)
                    if (itemPosition != items.size)
                        // Rebinding the later rows refreshes their itemPosition, which would
                        // otherwise still point one past their new index.
                        notifyItemRangeChanged(itemPosition, items.size - itemPosition)

                    // Restore the trailing "add" item when the list no longer ends with one
                    if (items.get(items.size - 1).type != 0) {
                        items.add(VideoPicData(0, false, ""))
                        notifyItemInserted(items.size - 1)
                    }
                }

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MyPicHolder) {
            // Stores the position for the click handler and puts the item into the binding.
            // executePendingBindings applies it now rather than on the next frame.
            holder.itemPosition = position
            holder.binding.setVariable(4, items.get(position))
            holder.binding.executePendingBindings()
        }

    }

    inner class MyAddHolder(
        binding: LayoutSelectPicAddBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.setOnClickListener { view: View? ->
                onAddClick(view)
            }
        }

        private fun onAddClick(view: View?) {
            when (view?.id) {
                // Clicks from any other view are ignored.
                R.id.card_add -> listener?.onAddClicked()
            }
        }
    }


}
