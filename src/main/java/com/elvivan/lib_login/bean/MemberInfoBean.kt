package com.elvivan.lib_login.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 会员基础信息
 */
@Parcelize
data class MemberInfoBean(
    val memberId: String = "",
    val memberName: String = "", // 会员名
    val memberIcon: String? = null,
    val memberWeight: Int = 0,// 权重
    val startDate: String? = null,// 开始时间
    val expireDate: String? = null,// 过期时间
    val graceDate: String? = null,// 宽限结束时间
    val lifelongFlag: Boolean = false,// 是否是终身会员
    val skuId: String = "",
    val skuName: String = "",
) : Parcelable
