/*
 * Adds equal spacing between the cells of a grid RecyclerView, based on each item's column.
 */
package com.quaveria.android.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SimpleGridSpaceDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Horizontal spacing is split across columns; top and bottom get the full spacing
        outRect.left = column * spacing / spanCount
        // With 3 columns and spacing 12, the left/right insets are 0/8, 4/4 and 8/0, so every gap
        // between neighbours adds up to 12.
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.top = spacing
        outRect.bottom = spacing
    }
}
