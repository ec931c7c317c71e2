/*
 * Extension functions that start a Glide request into an AppCompatImageView, scoped to the view
 * through Glide.with, and differing only in request options. The placeholder variants use one
 * resource for the loading, error and null-source states. The transform variants apply the given
 * bitmap transformations in sequence. Each returns the Target that Glide loads into.
 */
package me.charity.core.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.Glide

/**
 * 得到回调的图片加载
 */
fun AppCompatImageView.loadImageWithCallback(url:Any?,onImageLoaded:(()->Unit)?=null):ImageViewTarget<Drawable>
    =  Glide.with(this).load(url).into(object :ImageViewTarget<Drawable>(this) {

        // The drawable, even null, is set; onImageLoaded runs only once an image is set.
        override fun setResource(drawable: Drawable?) {
            setImageDrawable(drawable)
            if (drawable != null) onImageLoaded?.invoke()
        }
    })

/**
 * 普通的图片加载
 */
fun AppCompatImageView.loadImage(url:Any?)
    = Glide.with(this).load(url).into(this)

/**
 * [placeHold] 占位UI的使用
 */
fun AppCompatImageView.loadImageWithPlaceholder(url:Any?, placeHold:Int)
    = Glide.with(this).load(url).placeholder(placeHold).error(placeHold).fallback(placeHold).into(this)

/**
 * Asks Glide to decode the image at width by height pixels instead of the size it would measure
 * from the view.
 */
fun AppCompatImageView.loadImageWithSize(url:Any?,width:Int,height:Int)
    = Glide.with(this).load(url).override(width,height).into(this)

/**
 * [placeholder] 占位UI的使用
 * [transformer] 对图片的进行的处理,如只圆角使用 RoundedCorners(16) 使用 Renderscript 对图片进行操作等
 */
fun AppCompatImageView.loadImageWithPlaceholderTransform(url:Any?,placeholder:Int,vararg transformer:Transformation<Bitmap>)
        = Glide.with(this).load(url).placeholder(placeholder).error(placeholder).fallback(placeholder).transform(*transformer).into(this)

/**
 * [transformer] 对图片的进行的处理,如只圆角使用 RoundedCorners(16) 使用 Renderscript 对图片进行操作等
 */
fun AppCompatImageView.loadImageWithTransform(url:Any?,vararg transformer:Transformation<Bitmap>)
        = Glide.with(this).load(url).transform(*transformer).into(this)
