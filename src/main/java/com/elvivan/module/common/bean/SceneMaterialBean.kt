/*
 * A parcelable record of one scene material with a local selected flag. writeToParcel and CREATOR
 * have to use the same field order: id, sceneId, title, showImage, displayImage, then selected. If
 * the orders differ, values land in the wrong fields.
 */
package com.elvivan.module.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 场景素材（/open/common/scene/material/list 的一项）：标题与展示图；selected 为本地展示状态。
 */
class SceneMaterialBean : Parcelable {
    var id: Long = 0
    var sceneId: String? = null
    var title: String? = null
    var showImage: String? = null
    var displayImage: String? = null
    /**
     * selected is written to the parcel as well, so it survives being passed between components.
     */
    private var selected = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected() = selected

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(sceneId)
        out.writeString(title)
        out.writeString(showImage)
        out.writeString(displayImage)
        // selected is written as 1 or 0, and on reading only 1 gives true.
        out.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SceneMaterialBean> {
            override fun createFromParcel(parcel: Parcel) = SceneMaterialBean().apply {
                id = parcel.readLong()
                sceneId = parcel.readString()
                title = parcel.readString()
                showImage = parcel.readString()
                displayImage = parcel.readString()
                selected = parcel.readInt() == 1
            }
            // arrayOfNulls returns an array of the requested size with every slot null, ready to
            // be filled.
            override fun newArray(size: Int) = arrayOfNulls<SceneMaterialBean?>(size)
        }
    }
}
