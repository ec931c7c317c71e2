/*
 * Writes a subcategory as its id and then its name, and reads them back in that order; the group
 * bean embeds these fields directly in its own parcel.
 */
package com.fendavo.app.sheetmusic.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SheetMusicSubCategoryBean(
    val id: Long,
    val name: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SheetMusicSubCategoryBean> {
        override fun createFromParcel(parcel: Parcel): SheetMusicSubCategoryBean {
            // Kotlin evaluates arguments left to right, so the long is read before the string,
            // matching writeToParcel.
            return SheetMusicSubCategoryBean(parcel.readLong(), parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<SheetMusicSubCategoryBean?> = arrayOfNulls(size)
    }
}
