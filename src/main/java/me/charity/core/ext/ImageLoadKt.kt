package me.charity.core.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import e0.m_2
import y0.j_2
import zi.b_2

/**
 * 得到回调的图片加载
 */
fun AppCompatImageView.loadImageWithCallback(url:Any?,onImageLoaded:(()->Unit)?=null):j_2<Drawable>
    =  b_2.k(this).h(url).v1(object :j_2<Drawable>(this) {

        // The drawable, even null, is set before onImageLoaded runs.
        override fun u(drawable: Drawable?) {
            setImageDrawable(drawable)
            onImageLoaded?.invoke()
        }
    })

/**
 * 普通的图片加载
 */
fun AppCompatImageView.loadImage(url:Any?)
    = b_2.k(this).h(url).y1(this)

/**
 * [placeHold] 占位UI的使用
 */
fun AppCompatImageView.loadImageWithPlaceholder(url:Any?, placeHold:Int)
    = b_2.k(this).h(url).D0(placeHold).w(placeHold).z(placeHold).y1(this)

/**
 * The same chain as loadImage, with width and height passed between.
 */
fun AppCompatImageView.loadImageWithSize(url:Any?,width:Int,height:Int)
    = b_2.k(this).h(url).C0(width,height).y1(this)

/**
 * [placeholder] 占位UI的使用
 * [transformer] 对图片的进行的处理,如只圆角使用 RoundedCorners(16) 使用 Renderscript 对图片进行操作等
 */
fun AppCompatImageView.loadImageWithPlaceholderTransform(url:Any?,placeholder:Int,vararg transformer:m_2<Bitmap>)
        = b_2.k(this).h(url).D0(placeholder).w(placeholder).z(placeholder).Y0(*transformer).y1(this)

/**
 * [transformer] 对图片的进行的处理,如只圆角使用 RoundedCorners(16) 使用 Renderscript 对图片进行操作等
 */
fun AppCompatImageView.loadImageWithTransform(url:Any?,vararg transformer:m_2<Bitmap>)
        = b_2.k(this).h(url).Y0(*transformer).y1(this)
