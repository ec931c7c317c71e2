package com.elvivan.module.pianotiles.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PianoSheet(val title: String, val durationMs: Long, val notes: List<PianoNote>) : Parcelable {
    override fun describeContents() = 0

    /**
     * The reader expects exactly this order: title, duration, note count, then each note's fields
     * with no type tag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeLong(durationMs)
        out.writeInt(notes.size)
        notes.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PianoSheet> {
        override fun createFromParcel(p: Parcel): PianoSheet {
            // A null title in the parcel throws here.
            val t = p.readString()!!
            val d = p.readLong()
            val c = p.readInt()
            // A negative count makes this throw IllegalArgumentException.
            val n = ArrayList<PianoNote>(c)
            // Notes are read through PianoNote.CREATOR directly because writeToParcel wrote them
            // inline.
            repeat(c) { n.add(PianoNote.CREATOR.createFromParcel(p)) }
            return PianoSheet(t, d, n)
        }

        override fun newArray(s: Int) = arrayOfNulls<PianoSheet>(s)
    }
}
