/*
 * Lists reward products with a cover image, name and price, and lets the user pick at most one.
 * selectedPosition decides which row gets the highlight background, and previousPosition remembers
 * the last pick so that a second tap on the same row can undo it. Each tap reports the chosen
 * product, or null after an undo, to the listener and redraws the whole list. setDatas replaces
 * the products and clears the selection.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForRewardProduct

class RewardItemAdapter(var context: Context) :
    RecyclerView.Adapter<RewardItemAdapter.MyHolder>() {

    var items:List<ResultForRewardProduct.DataBean>? = mutableListOf()

    private var listener: OnProductSelectListener? = null

    /**
     * -1 means no product is selected, and no row is highlighted then.
     */
    private var selectedPosition: Int = -1

    private var checkedStates = ArrayMap<Int?, Boolean?>()

    private var previousPosition = -1


    interface OnProductSelectListener{
        fun onProductSelected(item:ResultForRewardProduct.DataBean?)
    }

    fun setListener(listener: OnProductSelectListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(context).inflate(
                R.layout.layout_reward_product_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items?.size?:0
    }

    class MyHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val container = itemView.findViewById<ConstraintLayout>(R.id.cons_reward_product_item)

        val cover = itemView.findViewById<ImageView>(R.id.img_tag)
        val name = itemView.findViewById<TextView>(R.id.tv_pkg_name)
        val price = itemView.findViewById<TextView>(R.id.tv_pkg_price)

       }

    fun setDatas(datas: List<ResultForRewardProduct.DataBean>?){
        // A null list is ignored, leaving the current products and selection as they were.
        if (datas==null){
            return
        } else{
            this.items = datas!!
            selectedPosition = -1
            previousPosition = -1
            for (i in datas.indices){
                checkedStates[i] = false
            }
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        val item = items?.get(position)?:return
        holder.name.text = item.name?:""

        // The price is inserted as its string form after a ￥ prefix.
        holder.price.text = "￥%s".format(item.price)
        if (selectedPosition==position){
            holder.container.setBackgroundResource(R.drawable.select_reward_product_bg)
        }else{
            // Clearing the background is needed because holders are reused, and a recycled row
            // could otherwise keep the highlight.
            holder.container.background = null
        }
        Glide.with(holder.cover).load(item.cover).into(holder.cover)
        holder.container.setOnClickListener {
            selectedPosition = position
            // Example: from no selection, tapping row 2 sets both fields to 2 and reports item 2.
            // Tapping row 2 again resets both to -1 and reports null, while tapping row 4 instead
            // moves the highlight to row 4.
            if (previousPosition!=selectedPosition){
                // Uncheck the previously checked item
                checkedStates[previousPosition] = false
                // Check the newly selected item
                checkedStates[selectedPosition] = true
                previousPosition = selectedPosition
                listener?.onProductSelected(item)

            }else{
                checkedStates[previousPosition]= false
                checkedStates[selectedPosition] = false
                selectedPosition = -1
                previousPosition = -1
                listener?.onProductSelected(null)

            }
            notifyDataSetChanged()
         }
    }

}
