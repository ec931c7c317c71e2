/*
 * Runs the annotated method on the main thread through ThreadUtils and returns null at once, so
 * the method's own result is discarded.
 */
package me.charity.core.aop

import com.blankj.utilcode.util.ThreadUtils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut

/**
 * <p>描述：在主线程执行被切入的方法</p>
 */
class RunOnUiThreadAspect : BasePointCut<RunOnUiThread> {

    override fun invoke(joinPoint: ProceedJoinPoint, anno: RunOnUiThread): Any? {
        ThreadUtils.runOnUiThread {
           joinPoint.proceed()
        }
        return null
    }
}
