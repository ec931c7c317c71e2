/*
 * Shows a bottom sheet that lists upgrade goods in a RecyclerView. Tapping a row marks it
 * selected, passes its position to the block given through setBlock, and dismisses the sheet. The
 * title uses memberName when the view is created, and setMemberName also rewrites the title once
 * the binding exists.
 */
package com.elvivan.lib_vip.widget.dialog

import app.vip.adapter.MemberUpgradeItemAdapter
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsXpopupMemberUpgradeBinding
import com.lxj.xpopup.core.BottomPopupView

class CSMemberUpgradeXPopup(context: Context) : BottomPopupView(context) {
    private var memberName: String? = null

    private var binding: CsXpopupMemberUpgradeBinding? = null
    private var onSelected: ((Int) -> Unit)? = null

    private var goodsList: MutableList<GoodsListBean> = mutableListOf()
    /**
     * Created on first use, so updateGoods can fill the adapter even before onCreate attaches it
     * to the list.
     */
    private val mAdapter: MemberUpgradeItemAdapter by lazy {
        MemberUpgradeItemAdapter().apply {
            setOnItemClickListener { _, _, position ->
                selectItem(position)
                onSelected?.invoke(position)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_xpopup_member_upgrade
    }

    override fun onCreate() {
        super.onCreate()
        CsXpopupMemberUpgradeBinding.bind(popupImplView).apply {
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            close.setOnClickListener {
                dismiss()
            }
            // Falls back to a fixed label when setMemberName was not called before creation.
            title.text = "选择${memberName ?: "会员"}升级时长"
        }.also {
            binding = it
        }
    }

    fun updateGoods(list: List<GoodsListBean>, defaultposition: Int) {
        // An empty list keeps the previous items and selection unchanged.
        if (list.isEmpty()) return

        if (goodsList.isNotEmpty()) goodsList.clear()
        goodsList.addAll(list)
        mAdapter.setList(goodsList)
        mAdapter.selectItem(defaultposition)
    }

    fun setBlock(block: (Int) -> Unit) {
        onSelected = block
    }

    fun setMemberName(name: String) {
        memberName = name
        // Before onCreate the binding is null, so only memberName is stored and the title picks it
        // up at creation.
        binding?.title?.text = "选择${name}升级时长"
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}
