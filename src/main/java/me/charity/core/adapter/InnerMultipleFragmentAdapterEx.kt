/*
 * Like the class-based pager adapter, but each type maps to a route string, and getFragmentTarget
 * resolves that route to a fragment. It can also remove a single entry. Like the other mutators,
 * removal updates dataList and itemIds at the same index before it notifies the pager. Routes must
 * be registered with addFragmentRoute before the pager creates the positions that use them.
 */
package me.charity.core.adapter

import android.util.SparseArray
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.LogUtils
import entity.MultipleFragmentEntity
import impl.MultipleFragmentImpl
import me.charity.core.base.fragment.EmptyFragment
import me.charity.core.ext.getFragmentTarget

class InnerMultipleFragmentAdapterEx<T : MultipleFragmentEntity> : FragmentStateAdapter {
    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle)

    val dataList = mutableListOf<T>()
    private val itemIds = mutableListOf<Long>()
    private val fragmentRoutes = SparseArray<String>()

    fun insertData(@IntRange(from = 0) position: Int, newData: Collection<T>) {
        dataList.addAll(position, newData)
        itemIds.addAll(position, newData.map { it.hashCode().toLong() })
        notifyItemRangeInserted(position, newData.size)
    }


    fun appendData(newData: Collection<T>) {
        dataList.addAll(newData)
        itemIds.addAll(newData.map { it.hashCode().toLong() })
        // The range starts at the old size: 4 items plus 3 new ones gives size 7, so the start is
        // 4.
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
    }


    fun addFragmentRoute(type: Int, routePath: String) {
        fragmentRoutes.put(type, routePath)
    }

    override fun createFragment(position: Int): Fragment {
        val data = dataList[position]
        val routePath: String =
            fragmentRoutes.get(data.type) ?: throw IllegalArgumentException(
                "FragmentType: ${data.type} found fragment，please use addFragmentType() first!"
            )
        LogUtils.d("createFragment:$routePath  type:${data.type}")
        // When no fragment resolves for the route, a blank EmptyFragment is shown and bind is
        // skipped, so that page carries no data.
        val fragment: Fragment = getFragmentTarget(routePath) ?: return EmptyFragment()
        (fragment as MultipleFragmentImpl<T>).bind(data)
        return fragment
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    fun getItem(position: Int): T {
        return dataList[position]
    }


    fun removeData(position: Int) {
        // Positions at or past the end are ignored and nothing is notified. Removing index 2 of 5
        // shifts the later entries down in both lists, so they stay aligned.
        if (position < dataList.size) {
            dataList.removeAt(position)
            itemIds.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * 用传入的数据替换全部数据
     */
    fun setData(newData: Collection<T>) {
        dataList.clear()
        dataList.addAll(newData)
        itemIds.clear()
        newData.forEach { itemIds.add(it.hashCode().toLong()) }
        notifyDataSetChanged()
    }
}
