package com.elvivan.export_module_servicecenter.bean

import android.content.Context
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonParser
import java.io.Serializable
import java.math.BigDecimal

/**
 * A member goods item of /open/common/member/goodsList and goodsDetail. Prices are yuan; payType
 * lists the pay channels it is sold through ("ali,wechat"). is_check, countNo,
 * upgradeSelectedIndex and dataType are local display state.
 */
class GoodsListBean : Serializable, MultiItemEntity {
    var id: String = ""
    var name: String? = null
    var goodsType: String? = null
    var gType: String = ""
    var category: String? = null
    var price: BigDecimal? = null
    var realPrice: BigDecimal = BigDecimal.ZERO
    var discountAmount: BigDecimal = BigDecimal.ZERO
    var discountPrice: BigDecimal? = null
    var showPrice: String? = null
    var duration: String? = null
    var showTimeUnit: String? = null
    var doctrine: String? = null
    var tags: String? = null
    var tagsSub: String? = null
    var goodsIcon: String? = null
    var memberEquityPopImage: String? = null
    var payType: String? = null
    var payChannel: String? = null
    var startPayType: String? = null
    var couponIds: List<String>? = null
    var isSubscribe: Boolean = false
    var isUpgrade: Boolean = false
    var isAgreementDescHighLight: Int = 0
    var exchange: Int = 0
    var defaultFlag: Int = 0
    var osProduct: String? = null
    var huaweiGoodsType: Int = -1
    var upgradeTitle: String? = null
    var joinDaysFlag: Int = 0
    var remainingValidDays: Int = 0
    var subList: List<GoodsListBean>? = null
    var memberInfos: List<MemberInfo>? = null
    var memberId: String = "0"
    var memberName: String? = null
    var memberWeight: Int = 0
    /** JSON object of display texts the server may send beside the goods' own fields. */
    var extendFeild: String? = null
    var countNo: Long = 0
    var is_check: Int = 0
    @JvmField
    var upgradeSelectedIndex: Int = 0
    var dataType: Int = 0

    fun getUpgradeSelectedIndex(): Int = upgradeSelectedIndex

    fun setUpgradeSelectedIndex(index: Int) {
        upgradeSelectedIndex = index
    }

    override val itemType: Int
        get() = dataType

    /** Takes the texts of extendFeild that the goods itself leaves empty. */
    fun parseExtendFeild(context: Context) {
        val json = extendFeild?.takeIf { it.isNotBlank() } ?: return
        val extend = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull() ?: return
        fun text(key: String, own: String?): String? = own ?: extend.get(key)?.takeUnless { it.isJsonNull }?.asString
        tags = text("tags", tags)
        tagsSub = text("tagsSub", tagsSub)
        doctrine = text("doctrine", doctrine)
        showPrice = text("showPrice", showPrice)
    }

    /** The member kind a goods item belongs to. */
    class MemberInfo : Serializable {
        var memberId: String = "0"
        var memberName: String? = null
        var memberWeight: Int = 0
    }
}
