/*
 * Shows menu entries as one grouped list and passes the URL of a tapped entry to a listener. Each
 * row's background depends on its position (single, top, center or bottom), and the divider line
 * is hidden on the last row and on a lone row. Content comes in through refreshMenuItems, and
 * onUrlClick is sent to onJumpUrlListener when it is set. The context field must be set, as the
 * Context constructor does, before any view holder is created.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForPrivacyMenuData
import com.quaveria.android.util.ViewVisibilityUtil

class PersonPrivacyAdapter : RecyclerView.Adapter<PersonPrivacyAdapter.MyHolder> {

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuLayout: ConstraintLayout = itemView.findViewById(R.id.cons_menu_item)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val bottomLine: View = itemView.findViewById(R.id.bottom_line)
    }

    /**
     * With the no-argument constructor this stays uninitialised, and onCreateViewHolder would then
     * throw UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var menuItems: MutableList<ResultForPrivacyMenuData.Data> = mutableListOf()
    var onJumpUrlListener: OnJumpUrlListener? = null

    constructor() : super()

    constructor(context: Context) : this() {
        this.context = context
        menuItems = mutableListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(context).inflate(
                R.layout.layout_common_set_menu_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // For example, with 3 items row 0 gets the top background with a divider, row 1 the center
        // background with a divider, and row 2 the bottom background without one. A single item
        // gets the single background and no divider.
        if (menuItems.size == 1) {
            holder.menuLayout.setBackgroundResource(R.drawable.layout_set_menu_item_bg_single)
            ViewVisibilityUtil.hide(holder.bottomLine)
        } else {
            // The divider is shown first because a recycled holder may still have it hidden from
            // an earlier last-row or single-row binding.
            ViewVisibilityUtil.show(holder.bottomLine)
            if (position == 0) {
                holder.menuLayout.setBackgroundResource(R.drawable.layout_set_menu_item_bg_top)
            } else if (position == (menuItems.size - 1)) {
                holder.menuLayout.setBackgroundResource(R.drawable.layout_set_menu_item_bg_bottom)
                ViewVisibilityUtil.hide(holder.bottomLine)
            } else {
                holder.menuLayout.setBackgroundResource(R.drawable.layout_set_menu_item_bg_center)
            }
        }
        holder.nameView.text = menuItems[position].name
        holder.menuLayout.setOnClickListener { onItemClick(position, it) }
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    /**
     * Without a listener set, the click does nothing.
     */
    private fun onItemClick(position: Int, view: View) {
        onJumpUrlListener?.onUrlClick(menuItems[position].url)
    }

    interface OnJumpUrlListener {

        fun onUrlClick(url: String)
    }

    /**
     * A null argument clears the current list. Otherwise the given list object is stored as is,
     * not copied, and the whole list is rebound.
     */
    fun refreshMenuItems(items: MutableList<ResultForPrivacyMenuData.Data>?) {
        if (items == null) {
            menuItems.clear()
        } else {
            menuItems = items
        }
        notifyDataSetChanged()
    }
}
