/*
 * Implements the picture library's ImageEngine on top of Glide for album covers, grid cells and
 * full images. Each load method first calls isContextAlive and silently skips the load when the
 * backing activity is finishing or destroyed. resumeRequests and pauseRequests forward to Glide's
 * request manager for the given context. A lazily created shared instance is available from the
 * companion.
 */
package com.elvivan.lib_common_new.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.elvivan.module.common_new.R
import com.luck.picture.lib.engine.ImageEngine
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * @describe：图片加载
 */
class GlideImageEngine : ImageEngine {

    /**
     * An Activity is checked directly. A wrapper is alive unless its base context is an Activity
     * that is gone. Every other context, null included, counts as alive. The Activity branch must
     * come first because an Activity is itself a ContextWrapper, and only one level of wrapping is
     * looked through.
     */
    fun isContextAlive(context: Context?): Boolean {
        return when (context) {
            is Activity -> !isActivityGone(context)
            is ContextWrapper -> context.baseContext !is Activity || !isActivityGone(context.baseContext as Activity)
            else -> true
        }
    }

    fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!isContextAlive(context)) return
        // override fixes the request at 180x180 and sizeMultiplier halves that, so covers decode
        // at about 90x90 before the center crop and then the 8-pixel rounded corners are applied.
        Glide.with(context).asBitmap().load(url)
            .override(180, 180).sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.cs_ps_image_placeholder)
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!isContextAlive(context)) return

        Glide.with(context).load(url).override(200, 200).centerCrop()
            .placeholder(R.drawable.cs_ps_image_placeholder).into(imageView)
    }

    /**
     * 根据视图宽高加载图片
     */
    override fun loadImage(context: Context?, view: ImageView?, uri: String?, width: Int, height: Int) {
        if (!isContextAlive(context)) return
        val target = Glide.with(context!!).load(uri).override(width, height)
        target.into(view!!)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!isContextAlive(context)) return

        Glide.with(context).load(url).into(imageView)
    }

    override fun resumeRequests(context: Context?) {
        Glide.with(context!!).resumeRequests()
    }

    override fun pauseRequests(context: Context?) {
        Glide.with(context!!).pauseRequests()
    }

    companion object {
        @Volatile
        private var instance: GlideImageEngine? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked first check see a published
         * instance, and the second check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): GlideImageEngine? {
            if (instance == null) {
                synchronized(GlideImageEngine::class.java) {
                    if (instance == null) {
                        instance = GlideImageEngine()
                    }
                }
            }
            return instance
        }
    }
}
