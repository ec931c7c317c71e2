/*
 * Holds VIP goods data for the process. One flag is persisted in an MMKV store opened in
 * multi-process mode. The goods list and the member groups live only in memory and are not saved
 * to disk. groupGoodsByMember builds the member groups from a goods list, and getMemberGroups
 * reads them back.
 */
package com.elvivan.lib_vip.utils

import android.content.Context
import app.vip.pay.MemberGoodsBean
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.MMKVOwner
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.tencent.mmkv.MMKV

object CSVIPLocalMMKVUtil :MMKVOwner("CSVIP_CSVIPLocalMMKVUtil"){
    /**
     * kv below returns this instance, so the mmkvBool delegate stores isNeedRefreshUserInfo in
     * this multi-process store under the owner's mmapID.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    /**
     * 是否需要刷新用户信息的标记
     */
    @JvmStatic
    var isNeedRefreshUserInfo by mmkvBool(false)

    /**
     * 按会员分组后的商品列表
     */
    private var memberGroups: List<MemberGoodsBean>? = null
    @JvmStatic fun getMemberGroups() = memberGroups
    @JvmStatic fun setMemberGroups(groups: List<MemberGoodsBean>?) { memberGroups = groups }
    /**
     * 商品列表数据
     */
    private var goodsList: List<GoodsListBean>?=null
    @JvmStatic fun getGoodsList() = goodsList
    @JvmStatic fun setGoodsList(list: List<GoodsListBean>?) { goodsList = list }

    /**
     * 按会员类型分组处理商品列表
     * 
     * 根据商品的memberId将商品按会员类型进行分组，
     * 将相同memberId的商品归为一组，并按权重排序
     * 
     * @param context 上下文对象，用于解析商品扩展字段
     * @param list 待分组处理的商品列表
     */
    @JvmStatic
    fun groupGoodsByMember(context: Context?, list: List<GoodsListBean>) {
        val groups = mutableListOf<MemberGoodsBean>()
        val memIds = HashSet<String>()
        list.forEach { entry ->
            entry.dataType = SwitchConfigManager.vipGoodsShowStyle
            context?.let {
                entry.parseExtendFeild(context)
            }
            // 根据 memberInfos 里面的信息提炼出memberId，memberName，memberWeight，用来分组
            val memberInfos = entry.memberInfos
            // Only the first memberInfos entry counts. An entry with null or empty memberInfos
            // keeps the member fields it already had.
            if (!memberInfos.isNullOrEmpty()) {
                entry.memberId = memberInfos[0].memberId
                entry.memberName = memberInfos[0].memberName
                entry.memberWeight = memberInfos[0].memberWeight
            }

            // The first goods item seen for a memberId creates its group and sets the group's name
            // and weight. Later items with that id are appended to the same group.
            if (!memIds.contains(entry.memberId)) {
                memIds.add(entry.memberId)
                groups.add(MemberGoodsBean().apply {
                    memberId = entry.memberId
                    memberName = entry.memberName
                    memberWeight = entry.memberWeight
                    goodsList.add(entry)
                })
            } else {
                groups.find { it.memberId == entry.memberId }?.goodsList?.add(entry)
            }
        }
        // Groups are sorted by ascending weight, so groups weighted 3 and 1 come out as 1, 3. The
        // sort is stable, so groups with equal weights keep the order in which they were first
        // seen.
        groups.sortWith { o1, o2 -> o1.memberWeight - o2.memberWeight }
        memberGroups = groups
    }

    override val kv: MMKV get() = mmkv
}
