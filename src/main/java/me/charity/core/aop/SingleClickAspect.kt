/*
 * Drops repeat calls to an intercepted method that arrive within the interval set in its
 * SingleClick annotation. When a View argument is present, only repeat clicks on the same view id
 * are blocked.
 */
package me.charity.core.aop

import android.view.View
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut

/**
 * <p>描述：快速点击切面</p>
 */
class SingleClickAspect : BasePointCut<SingleClick> {
    private var lastClickTime: Long = 0

    /**
     * 上一点击的控件id
     */
    private var lastViewId = 0

    /**
     * 是否为有效的单次点击（非快速点击）
     *
     * @param interval 最小点击间隔（毫秒）
     * @return 非快速点击时返回 true
     */
    fun isSingleClick(interval: Long): Boolean {
        val now = System.currentTimeMillis()
        val space = now - lastClickTime
        // With a 500 ms interval and the last accepted click at 1000, a call at 1300 is rejected
        // and lastClickTime stays 1000, so a call at 1600 is accepted. A gap of 0 or less is also
        // accepted.
        if (space in 1 until interval) {
            return false
        }
        lastClickTime = now
        return true
    }

    /**
     * 是否为有效的单次点击（非快速点击）
     *
     * @param v 当前控件
     * @param interval 最小点击间隔（毫秒）
     * @return 非同一控件的快速点击时返回 true
     */
    fun isSingleClick(v: View, interval: Long): Boolean {
        val now = System.currentTimeMillis()
        val viewId = v.id
        val space = now - lastClickTime
        // A tap on a different view within the interval is accepted and becomes the new reference
        // view.
        if (space in 1 until interval && viewId == lastViewId) {
            return false
        }
        lastClickTime = now
        lastViewId = viewId
        return true
    }

    override fun invoke(joinPoint: ProceedJoinPoint, anno: SingleClick): Any? {
        val view = joinPoint.args?.firstOrNull { it is View } as? View
        return if (view != null) {
            if (isSingleClick(view, anno.value)) joinPoint.proceed() else null
        } else {
            if (isSingleClick(anno.value)) joinPoint.proceed() else null
        }
    }
}
