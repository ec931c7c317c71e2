/*
 * Holds a scene category with its materials, a selection flag and optional icon and thumbnail
 * strings, and writes itself to a Parcel by hand. writeToParcel and Creator.createFromParcel must
 * keep the same field order: name, description, material count, each material, selected flag, then
 * five nullable strings.
 */
package com.elvivan.module.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SceneCategoryAndMaterialBean(
    val name: String,
    val description: String,
    val materials: List<SceneMaterialBean>,
    var isSelected: Boolean = false,
    var sceneId: String? = null,
    var frontIcon: String? = null,
    var postIcon: String? = null,
    var thumbnail: String? = null,
    var thumbnail2: String? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        // The count goes before the items so the reader knows how many materials to read back; an
        // empty list writes 0 and reads back none.
        out.writeInt(materials.size)
        materials.forEach {
            it.writeToParcel(out, flags)
        }
        // Stored as an int, 1 for true and 0 for false; the reader treats any nonzero value as
        // true.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(sceneId)
        out.writeString(frontIcon)
        out.writeString(postIcon)
        out.writeString(thumbnail)
        out.writeString(thumbnail2)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<SceneCategoryAndMaterialBean> {

        override fun createFromParcel(parcel: Parcel): SceneCategoryAndMaterialBean {
            // These !! assertions hold for parcels from writeToParcel, which writes the non-null
            // name and description in this position.
            val name = parcel.readString()!!
            val description = parcel.readString()!!

            val size = parcel.readInt()
            // The list is presized to the count just read. Each SceneMaterialBean.CREATOR call
            // reads one material from the parcel, so the flag read next lines up.
            val materials = ArrayList<SceneMaterialBean>(size)
            repeat(size) {
                materials.add(SceneMaterialBean.CREATOR.createFromParcel(parcel))
            }

            val isSelected = parcel.readInt() != 0
            val sceneId = parcel.readString()
            val frontIcon = parcel.readString()
            val postIcon = parcel.readString()
            val thumbnail = parcel.readString()
            val thumbnail2 = parcel.readString()

            return SceneCategoryAndMaterialBean(
                name = name,
                description = description,
                materials = materials,
                isSelected = isSelected,
                sceneId = sceneId,
                frontIcon = frontIcon,
                postIcon = postIcon,
                thumbnail = thumbnail,
                thumbnail2 = thumbnail2
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SceneCategoryAndMaterialBean?>(size)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Android Parcelable framework looks
         * it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SceneCategoryAndMaterialBean> = Creator()
    }
}
