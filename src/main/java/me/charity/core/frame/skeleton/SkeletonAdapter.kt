/*
 * Supplies placeholder rows for a RecyclerView: the row count is whatever setItemCount stored, and
 * each row is only inflated, never bound. When layoutIds is non-empty the rows cycle through those
 * layouts, and the view type carries the layout id into onCreateViewHolder; otherwise every row
 * inflates layoutId.
 */
package me.charity.core.frame.skeleton

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var layoutIds: IntArray? = null

    private var itemCount: Int = 0

    var layoutId : Int = 0

    fun setItemCount(count: Int) {
        this.itemCount = count
    }

    fun hasLayoutIds(): Boolean {
        return layoutIds != null && layoutIds!!.isNotEmpty()
    }

    // Cycles through layoutIds by position; the layout id also serves as the view type
    fun layoutForPosition(position: Int): Int {
        if (hasLayoutIds()) {
            // For example, with three layout ids, position 7 gives index 1, and position 3 wraps
            // back to index 0.
            val index = position % (layoutIds!!.size)
            return layoutIds!![index]
        }
        return layoutId
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasLayoutIds()) {
            layoutForPosition(position)
        } else super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return this.itemCount
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (hasLayoutIds()) {
            // Here viewType is the layout id from getItemViewType, so it is stored into layoutId
            // before inflating and replaces the previous value.
            layoutId = viewType
        }
        val itemView = inflater.inflate(layoutId, parent, false)
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
