// Stand-in for ActivityResultLauncher's CropPictureRequest (com.dylanc.activityresult.launcher,
// DylanCaiCoding; not served): what CropPictureContract crops and where the picture goes.
package com.dylanc.activityresult.launcher

import android.content.ContentValues
import android.content.Intent
import android.net.Uri

data class CropPictureRequest(
    val inputUri: Uri,
    val aspectX: Int = 1,
    val aspectY: Int = 1,
    val outputX: Int = 512,
    val outputY: Int = 512,
    val outputContentValues: ContentValues = ContentValues(),
    val onCreateIntent: (Intent.() -> Unit)? = null,
)
