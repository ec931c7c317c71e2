/*
 * Launches an image crop activity that writes its output to a new MediaStore image entry, and
 * returns that entry's URI on success. createIntent must run before parseResult, because
 * parseResult reads the lateinit outputUri that createIntent sets. Each launch overwrites that
 * value.
 */
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.CallSuper

class CropPictureContract : ActivityResultContract<CropPictureRequest, Uri?>() {
    lateinit var outputUri: Uri

    @CallSuper
    override fun createIntent(context: Context, input: CropPictureRequest) = Intent("com.android.camera.action.CROP").run {
        // If insert returns null, the !! throws here.
        outputUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, input.outputContentValues)!!
        setDataAndType(input.inputUri, "image/*")
        putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        putExtra("aspectX", input.aspectX)
        putExtra("aspectY", input.aspectY)
        putExtra("outputX", input.outputX)
        putExtra("outputY", input.outputY)
        putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        putExtra("return-data", false)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The request's hook runs last, so it can replace any extra set above.
        input.onCreateIntent?.invoke(this)
        this
    }

    override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_OK) outputUri else null
}
