package com.elvivan.module.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 场景素材；调用方只把它整体读写进 Parcel（SceneCategoryAndMaterialBean 的 materials）。
 */
class SceneMaterialBean : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SceneMaterialBean> {
            override fun createFromParcel(parcel: Parcel) = SceneMaterialBean()
            override fun newArray(size: Int) = arrayOfNulls<SceneMaterialBean?>(size)
        }
    }
}
