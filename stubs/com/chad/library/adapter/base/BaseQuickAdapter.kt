// Stand-in for BaseRecyclerViewAdapterHelper 3 (com.chad.library.adapter.base, CymChad), which no
// registry serves: a RecyclerView adapter over a data list that inflates one item layout, binds
// each item through convert() and reports item clicks and clicks on the registered child views;
// with no data, a view set by setEmptyView stands in the list's place. Item types, partial
// (payload) updates and a BaseMultiItemQuickAdapter with one layout per item type.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    private var recyclerViewOrNull: RecyclerView? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()
    private var emptyView: android.view.View? = null

    val context: Context
        get() = recyclerViewOrNull!!.context

    protected abstract fun convert(holder: VH, item: T)

    /** Binds a partial update (notifyItemChanged with a payload); by default nothing changes. */
    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    protected open fun getDefItemViewType(position: Int): Int = 0

    /** The item layout of a view type. */
    internal open fun layoutIdOf(viewType: Int): Int = layoutResId

    /** No header views are added here. */
    val headerLayoutCount: Int
        get() = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewOrNull = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewOrNull = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) {
            (emptyView!!.parent as? ViewGroup)?.removeView(emptyView)
            return BaseViewHolder(emptyView!!) as VH
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutIdOf(viewType), parent, false)
        // Every holder here is a plain BaseViewHolder cast to VH, whereas the library builds the
        // adapter's own VH subclass by reflection, so an adapter declaring a VH subclass gets a
        // ClassCastException in this stub once that holder is used as the subclass, for example in
        // convert.
        val holder = BaseViewHolder(view) as VH
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(this, it, position)
            }
        }
        for (id in childClickViewIds) {
            view.findViewById<android.view.View>(id)?.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener?.onItemChildClick(this, it, position)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (getItemViewType(position) != EMPTY_VIEW) convert(holder, getItem(position))
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty() || getItemViewType(position) == EMPTY_VIEW) onBindViewHolder(holder, position)
        else convert(holder, getItem(position), payloads)
    }

    private fun showsEmptyView(): Boolean = data.isEmpty() && emptyView != null

    override fun getItemViewType(position: Int): Int = if (showsEmptyView()) EMPTY_VIEW else getDefItemViewType(position)

    override fun getItemCount(): Int = if (showsEmptyView()) 1 else data.size

    fun setEmptyView(emptyView: android.view.View) {
        this.emptyView = emptyView
        notifyDataSetChanged()
    }

    /**
     * An index at or past the end of data throws IndexOutOfBoundsException in this stub, whereas
     * the library's setData returns without change.
     */
    fun setData(index: Int, data: T) {
        this.data[index] = data
        notifyItemChanged(index)
    }

    open fun getItem(position: Int): T = data[position]

    /**
     * An index at or past the end of data throws IndexOutOfBoundsException in this stub, whereas
     * the library returns without change; the library also re-notifies the rows after the removed
     * one, and this stub does not.
     */
    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (list != null) data.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size, newData.size)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun addChildClickViewIds(vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    companion object {
        const val EMPTY_VIEW = 0x10000555
    }
}
