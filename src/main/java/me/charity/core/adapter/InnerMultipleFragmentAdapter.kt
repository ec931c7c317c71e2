/*
 * Holds a list of entities for a ViewPager2 and builds one fragment per entry from the class
 * registered for that entry's type. Every mutator changes dataList and itemIds at the same
 * indices, then sends the matching notify call so the pager sees the change. addFragmentType must
 * be called for each type in the data before the pager asks createFragment for a position of that
 * type.
 */
package me.charity.core.adapter

import android.util.SparseArray
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import entity.MultipleFragmentEntity
import impl.MultipleFragmentImpl

class InnerMultipleFragmentAdapter<T : MultipleFragmentEntity> : FragmentStateAdapter {
    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle)

    val dataList = mutableListOf<T>()
    /**
     * Item ids come from each element's hashCode, one per dataList index. getItemId and
     * containsItem read them so the pager can match kept fragments to entries after inserts or a
     * full replace.
     */
    private val itemIds = mutableListOf<Long>()
    private val fragmentTypes = SparseArray<Class<out Fragment>>()

    fun insertData(@IntRange(from = 0) position: Int, newData: Collection<T>) {
        dataList.addAll(position, newData)
        itemIds.addAll(position, newData.map { it.hashCode().toLong() })
        notifyItemRangeInserted(position, newData.size)
    }


    fun appendData(newData: Collection<T>) {
        dataList.addAll(newData)
        itemIds.addAll(newData.map { it.hashCode().toLong() })
        // The start index is computed after the add: 3 existing items plus 2 new ones gives size
        // 5, so the range starts at 3.
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
    }


    fun addFragmentType(type: Int, fragmentClass: Class<out Fragment>) {
        fragmentTypes.put(type, fragmentClass)
    }

    override fun createFragment(position: Int): Fragment {
        val data = dataList[position]
        val clazz: Class<out Fragment> =
            fragmentTypes.get(data.type) ?: throw IllegalArgumentException(
                "FragmentType: ${data.type} found fragment，please use addFragmentType() first!"
            )
        // Reflection needs a public no-argument constructor, and the class must implement
        // MultipleFragmentImpl or the cast below throws.
        val fragment = clazz.newInstance()
        (fragment as MultipleFragmentImpl<MultipleFragmentEntity>).bind(data)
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
