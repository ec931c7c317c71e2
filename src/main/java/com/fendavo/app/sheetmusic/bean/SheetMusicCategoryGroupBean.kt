/*
 * Carries a named category group and its subcategories across a Parcel. The list is written as a
 * count followed by each subcategory's fields, and that count is read back to rebuild the same
 * number of entries in order.
 */
package com.fendavo.app.sheetmusic.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SheetMusicCategoryGroupBean(
    val id: Long,
    val name: String,
    val subList: List<SheetMusicSubCategoryBean>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(subList.size)
        // Subcategories are written inline with no per-item marker, so the reader must call
        // SheetMusicSubCategoryBean.createFromParcel exactly size times.
        subList.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SheetMusicCategoryGroupBean> {
        override fun createFromParcel(parcel: Parcel): SheetMusicCategoryGroupBean {
            val id = parcel.readLong()
            val name = parcel.readString()
            val size = parcel.readInt()
            // Sized to the written count; a count of zero gives an empty list.
            val list = ArrayList<SheetMusicSubCategoryBean>(size)
            repeat(size) {
                list.add(SheetMusicSubCategoryBean.createFromParcel(parcel))
            }
            return SheetMusicCategoryGroupBean(id, name!!, list)
        }
        override fun newArray(size: Int): Array<SheetMusicCategoryGroupBean?> = arrayOfNulls(size)
    }
}
