package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.CallSuper

class CropPictureContract : ActivityResultContract<j_2, Uri?>() {
    /**
     * Set in createIntent and read in parseResult, so parseResult throws if createIntent has not
     * run.
     */
    lateinit var outputUri: Uri

    @CallSuper
    override fun createIntent(context: Context, input: j_2) = Intent("com.android.camera.action.CROP").run {
        // Inserts a new image row before launching. The assertion throws if the insert returns
        // null.
        outputUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, input.n())!!
        setDataAndType(input.l(), "image/*")
        putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        putExtra("aspectX", input.j())
        putExtra("aspectY", input.k())
        putExtra("outputX", input.o())
        putExtra("outputY", input.p())
        putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        putExtra("return-data", false)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The caller's hook runs last, so it can override any extra set above.
        input.m()?.invoke(this)
        this
    }

    override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_OK) outputUri else null
}
