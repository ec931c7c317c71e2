/*
 * Stores the signed-in user's session and profile as MMKV-backed properties in one multi-process
 * store, so every read and write goes to that store rather than to in-memory fields.
 * saveLoginResult records the login flag, token and expiry after sign-in. saveUserInfo then copies
 * a UserInfoBean into the profile fields, works out the tourist flag, and picks a display name and
 * avatar from the linked accounts. isMemberActive and maskMobile are pure helpers over that state,
 * and maskMobile also supplies the display name when no WeChat account is linked.
 */
package com.elvivan.lib_login.util

import com.blankj.utilcode.util.GsonUtils
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvString
import com.elvivan.lib_login.bean.AccountInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.tencent.mmkv.MMKV

import app.bean.LoginResultBean
import app.net.UserSettings

object UserInfoManager : MMKVOwner("CS_UserInfoManager"){
    /**
     * 是否登录
     */
    @JvmStatic
    var isLogin: Boolean by mmkvBool(false)
    @JvmStatic
    var expire: String? by mmkvString()
    @JvmStatic
    var userId: Long by mmkvLong()// userId
    @JvmStatic
    var tenantCode: String? by mmkvString() // 租户编码
    @JvmStatic
    var productId: String? by mmkvString()
    @JvmStatic
    var applicationId: String? by mmkvString()
    @JvmStatic
    var userName: String? by mmkvString() // 用户登录名
    @JvmStatic
    var nickName: String? by mmkvString()
    @JvmStatic
    var mobile: String? by mmkvString()// 手机号
    @JvmStatic
    var userPushAlias: String? by mmkvString() // 用户推送别名
    @JvmStatic
    var avatar: String? by mmkvString()// 头像
    @JvmStatic
    var isTourist: Boolean by mmkvBool(true) // 是否游客登录
    @JvmStatic
    var isMember: Boolean by mmkvBool(false) // 是否会员
    @JvmStatic
    var userRegisterTimestamp: String by mmkvString("")
    @JvmStatic
    var userRegisterTimeFormat: String by mmkvString("") //创建时间
    @JvmStatic
    var userMemberStartTime: String by mmkvString("") //开会员时间
    @JvmStatic
    var userLoginType: Int by mmkvInt(LOGIN_TYPE_1)
    /**
     * 是否永久会员
     */
    @JvmStatic
    var isLongLife: Boolean by mmkvBool(false) //终生会员

    @JvmStatic
    var memberWeight: Int by mmkvInt(0) // 会员级别
    @JvmStatic
    var userInfoJsonStr:String by mmkvString("")
    @JvmStatic
    var memberId: String by mmkvString("")
    @JvmStatic
    var userNickName: String by mmkvString("")
    @JvmStatic
    var userHeadImgUrl: String by mmkvString("")
    @JvmStatic
    var isBindWechat: Boolean by mmkvBool(false)
    @JvmStatic
    var wxOpenId: String by mmkvString("")
    @JvmStatic
    var memberList: String by mmkvString("")
    /**
     * MULTI_PROCESS_MODE lets other processes of the app read and write the same store under the
     * id passed to MMKVOwner.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    const val LOGIN_TYPE_1 = 1

    const val LOGIN_TYPE_2 = 2

    const val LOGIN_TYPE_3 = 3

    const val LOGIN_TYPE_4 = 4

    const val LOGIN_TYPE_5 = 5

    /**
     * 是否是有效会员
     */
    @JvmStatic
    fun isMemberActive(): Boolean {
        // A member whose memberWeight equals 5 is not treated as active, even when isMember is
        // set.
        return isMember && memberWeight != 5
    }

    /**
     * 保存用户Token信息
     */
    @JvmStatic
    fun saveLoginResult(
        isLogin:Boolean,
        bean: LoginResultBean?,
    ) {
        // The flag is stored as given even when bean is null; a null bean also clears the saved
        // token and expiry.
        this.isLogin = isLogin
        if (bean != null) {
            UserSettings.saveUserToken(bean.token)
            expire = bean.expire
        } else {
            UserSettings.saveUserToken("")
            expire = ""
        }
    }

    /**
     * 手机号脱敏
     */
    @JvmStatic
    fun maskMobile(mobile: String?): String {

        if (mobile.isNullOrEmpty()) {
            return ""
        }

        // Keeps the first three and last four characters, so 12345678901 becomes 123****8901.
        return "${mobile.substring(0, 3)}****${
            mobile.substring(
                mobile.length - 4,
                mobile.length
            )
        }"
    }

    /**
     * 保存用户信息
     */
    @JvmStatic
    fun saveUserInfo(bean: UserInfoBean?) {
        bean?.let {
            userId = bean.id
            tenantCode = bean.tenantCode ?: ""
            productId = bean.productId ?: ""
            applicationId = bean.applicationId ?: ""
            userName = bean.userName ?: ""
            nickName = bean.nickName ?: ""
            mobile = bean.mobile ?: ""
            avatar = bean.avatar ?: ""

            memberWeight = bean.memberWeight
            memberId = bean.memberId ?: ""
            isBindWechat = bean.isBindWechat
            isMember = bean.memberFlag
            UserSettings.userRegisterChannel = bean.channel ?: ""
            userRegisterTimeFormat = bean.createDate?:""
            userMemberStartTime = bean.startDate?:""
            // An empty or null list clears the previously stored memberList.
            if (!bean.memberList.isNullOrEmpty()) {
                memberList = GsonUtils.toJson(bean.memberList)
            } else {
                memberList = ""
            }
            // Reads the mobile property written just above, which is empty when bean.mobile was
            // null, so any account without a phone number counts as a tourist.
            isTourist = mobile.isNullOrEmpty()
            isLongLife = bean.lifelongFlag
            userInfoJsonStr = GsonUtils.toJson(bean)

            // Indexes linked accounts by accountType; if two accounts share a type, the later one
            // in the list wins.
            val map = HashMap<String, AccountInfoBean>()
            bean.accountList?.forEach {
                map[it.accountType] = it
            }
            val wxInfoBean = map["wx"]
            val deviceInfoBean = map["device"]
            // Cleared first so a stale avatar, name or WeChat id doesn't survive; the mobile branch leaves the avatar empty.
            userHeadImgUrl = ""
            userNickName = ""
            wxOpenId = ""
            // Priority for display name and avatar is the WeChat account, then the masked mobile,
            // then the device account; the first two return early and skip the fallback below.
            if (wxInfoBean != null) {
                userNickName = wxInfoBean.nickName ?: bean.nickName ?: ""
                userHeadImgUrl = wxInfoBean.headImgUrl ?: ""
                wxOpenId = wxInfoBean.accountNo
                return@let
            }else if (!bean.mobile.isNullOrEmpty()){
                userNickName = maskMobile(bean.mobile)
                return@let
            }else if (deviceInfoBean != null){
                 userHeadImgUrl = deviceInfoBean.headImgUrl?:""
                 userNickName = deviceInfoBean.nickName?:""
            }
            // Reached only when there is neither a WeChat account nor a mobile number; if the
            // device account gave no name, or there was none, falls back to the profile nickName.
            if (userNickName.isEmpty()){
                userNickName = bean.nickName ?: ""
            }

        }
    }

}
