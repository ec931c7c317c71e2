/*
 * A titled sheet with a duration and a note list, written to a Parcel as title, duration, note
 * count, then each note's own fields inline; createFromParcel reads the same sequence back.
 */
package com.elvivan.module.pianotiles.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PianoSheet(val title: String, val durationMs: Long, val notes: List<PianoNote>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeLong(durationMs)
        out.writeInt(notes.size)
        notes.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PianoSheet> {
        override fun createFromParcel(parcel: Parcel): PianoSheet {
            // If a null title is read, the !! throws NullPointerException.
            val title = parcel.readString()!!
            val durationMs = parcel.readLong()
            val count = parcel.readInt()
            // A negative count makes the ArrayList constructor throw IllegalArgumentException; a
            // count of zero gives an empty note list.
            val notes = ArrayList<PianoNote>(count)
            repeat(count) { notes.add(PianoNote.CREATOR.createFromParcel(parcel)) }
            return PianoSheet(title, durationMs, notes)
        }

        override fun newArray(size: Int) = arrayOfNulls<PianoSheet>(size)
    }
}
