/*
 * A note made of an Int key and a Long t, written to a Parcel as an Int then a Long;
 * createFromParcel must read them back in that same order.
 */
package com.elvivan.module.pianotiles.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PianoNote(val key: Int, val t: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(key)
        out.writeLong(t)
    }

    companion object CREATOR : Parcelable.Creator<PianoNote> {
        override fun createFromParcel(p: Parcel) = PianoNote(p.readInt(), p.readLong())
        override fun newArray(size: Int) = arrayOfNulls<PianoNote>(size)
    }
}
