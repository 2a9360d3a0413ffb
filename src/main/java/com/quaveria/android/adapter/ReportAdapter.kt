/*
 * Shows report items as a single-choice list: each item's is_check flag decides whether its check
 * image is visible, and selectedPosition records which row holds the choice. A row tap clears the
 * old item's flag, sets the new one's, and calls setSelectedPosition to redraw just the two
 * affected rows. setItems installs a fresh list and forgets the selection, and getSelectedItem
 * reads the current choice back.
 */
package com.quaveria.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.PhotoCallbacks
import com.quaveria.android.R
import com.quaveria.android.bean.ReportItem
import com.quaveria.android.databinding.LayoutReportItemBinding

class ReportAdapter(var context: Context) :
    RecyclerView.Adapter<ReportAdapter.MyHolder>() {

    private var listener: PhotoCallbacks.ItemCallback? = null
    private var items: List<ReportItem>? = null
    /**
     * NO_POSITION means nothing is chosen, and getSelectedItem then returns null.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val binding = holder.binding
        // 7 is the data binding variable id of the report item
        binding?.setVariable(7, items?.get(position))
        binding?.executePendingBindings()
        // Visibility follows the item's own flag, not selectedPosition, so a flag already set on
        // an item in a list passed to setItems shows as checked.
        binding?.imgSelect?.visibility = if (items?.get(position)?.isIs_check() == true) View.VISIBLE else View.GONE
        binding?.root?.setOnClickListener {
            // The old row is cleared first and the new one flagged second. setSelectedPosition
            // then redraws both rows.
            if (selectedPosition != RecyclerView.NO_POSITION) {
                items?.get(selectedPosition)?.setIs_check(false)
            }
            items?.get(position)?.setIs_check(true)
            // Example: with row 1 selected, tapping row 3 clears item 1, flags item 3, redraws
            // rows 3 and 1 and makes 3 the selection. Tapping row 3 again leaves it selected and
            // redraws nothing.
            setSelectedPosition(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflate = DataBindingUtil.inflate<LayoutReportItemBinding>(
            LayoutInflater.from(context),
            R.layout.layout_report_item,
            parent,
            false
        )
        return MyHolder(inflate)
    }

    inner class MyHolder(binding: LayoutReportItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: LayoutReportItemBinding? = null
        init {
            this.binding = binding
        }
    }

    fun setListener(listener: PhotoCallbacks.ItemCallback?) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        if (position != selectedPosition) {
            notifyItemChanged(position)
            if (selectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = position
        }
    }

    fun setItems(items: List<ReportItem>) {
        this.items = items
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun getSelectedItem(): ReportItem? {
        if (selectedPosition == RecyclerView.NO_POSITION) return null
        return items?.get(selectedPosition)
    }
}
