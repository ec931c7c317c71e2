/*
 * Holds one sheet music entry and flattens it into an Android Parcel, with the CREATOR companion
 * rebuilding it. Writer and reader must stay in lockstep: each field goes out and comes back in
 * constructor order, so adding, removing or reordering a field means changing both sides together.
 */
package com.fendavo.app.sheetmusic.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SheetMusicBean(
    val id: Long,
    val title: String,
    val subtitle: String,
    val keySignature: String,
    val difficulty: String,
    val isFavorited: Boolean,
    val coverUrl: String? = null,
    val favoriteId: Long? = null,
    val notationPictures: List<String> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(keySignature)
        out.writeString(difficulty)
        // Booleans travel as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        out.writeInt(if (isFavorited) 1 else 0)
        out.writeString(coverUrl)
        // presence flag precedes the optional favorite id
        if (favoriteId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(favoriteId)
        }
        out.writeStringList(notationPictures)
    }

    companion object CREATOR : Parcelable.Creator<SheetMusicBean> {
        override fun createFromParcel(parcel: Parcel): SheetMusicBean {
            // A missing title, subtitle, key signature, difficulty or picture list makes the
            // non-null assertions throw rather than build a bean.
            return SheetMusicBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.createStringArrayList()!!
            )
        }
        override fun newArray(size: Int): Array<SheetMusicBean?> = arrayOfNulls(size)
    }
}
