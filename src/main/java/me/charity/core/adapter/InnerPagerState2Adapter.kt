/*
 * Pages a ViewPager2 over fragment instances supplied up front instead of building them on demand;
 * createFragment returns the stored instance at that position.
 */
package me.charity.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class InnerPagerState2Adapter : FragmentStateAdapter {
    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle)

    /**
     * getFragment reads this list too, so callers get the same instance the pager was given.
     */
    private val fragments = mutableListOf<Fragment>()
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Replaces the whole list, then refreshes the pager. Item ids are not overridden, so they
     * follow position.
     */
    fun setFragments(list: List<Fragment>) {
        fragments.run {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }
}
