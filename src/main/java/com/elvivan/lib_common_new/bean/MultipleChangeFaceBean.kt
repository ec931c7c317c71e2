package com.elvivan.lib_common_new.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One reference picture of a multi-person face swap (ReloadingBean.smallIcons). ReloadingBean
 * parcels each entry through writeToParcel and CREATOR; no field of it is read anywhere.
 */
class MultipleChangeFaceBean : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultipleChangeFaceBean> = object : Parcelable.Creator<MultipleChangeFaceBean> {
            override fun createFromParcel(parcel: Parcel) = MultipleChangeFaceBean()
            override fun newArray(size: Int) = arrayOfNulls<MultipleChangeFaceBean>(size)
        }
    }
}
