/*
 * Base for centered popups: when the popup is created it first lets its window draw into the
 * display cutout on Android P and later, then hides the status and navigation bars. Subclasses get
 * both by calling super.onCreate(). Either step does nothing when hostWindow is null.
 */
package com.elvivan.module.common.popup

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.lxj.xpopup.core.CenterPopupView

/**
 * 居中Popup的基类
 * 实现沉浸式模式和刘海屏适配
 */
abstract class BaseCenterPopup(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        // 设置刘海屏适配
        applyCutoutMode()
        
        // 进入沉浸式模式
        enterImmersiveMode()
    }

    /**
     * 设置刘海屏适配模式
     * 允许在刘海屏区域显示内容
     */
    fun applyCutoutMode() {
        // 设置刘海屏适配模式，允许在刘海屏区域显示内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The attributes are assigned back, not just edited in place, so that the window
            // manager applies the changed cutout mode.
            hostWindow?.let { window ->
                window.attributes = window.attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }

    /**
     * 进入沉浸式模式
     */
    fun enterImmersiveMode() {
        // IMMERSIVE_STICKY lets a swipe show the bars for a short time before they hide again.
        hostWindow?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
