/*
 * Holds one account record as a Parcelable value, so it can be passed in Android Bundles.
 */
package com.elvivan.lib_login.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
@Parcelize
data class AccountInfoBean(
    val id: String = "",
    val userId: String = "",
    val accountType: String = "",
    val accountNo: String = "",
    val nickName: String? = null,
    val createDate: String = "",
    val headImgUrl: String? = null
) : Parcelable
