package com.elvivan.lib_login.bean

/**
 * The user as the server's /open/common/user/getUserInfo answers it; UserInfoManager stores it.
 */
class UserInfoBean(
    var id: Long = 0L,
    var tenantCode: String? = null,
    var productId: String? = null,
    var applicationId: String? = null,
    var userName: String? = null,
    var nickName: String? = null,
    var mobile: String? = null,
    var avatar: String? = null,
    var channel: String? = null,
    var createDate: String? = null,
    var startDate: String? = null,
    var memberId: String? = null,
    var memberWeight: Int = 0,
    var memberFlag: Boolean = false,
    var lifelongFlag: Boolean = false,
    var isBindWechat: Boolean = false,
    var memberList: List<MemberInfoBean>? = null,
    var accountList: List<AccountInfoBean>? = null
)
