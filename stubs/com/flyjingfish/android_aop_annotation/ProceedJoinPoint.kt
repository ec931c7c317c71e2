// Stand-in for AndroidAOP 2's ProceedJoinPoint (com.flyjingfish.android_aop_annotation), which no
// registry serves: the intercepted call (target, method, arguments); proceed() runs the method.
// AndroidAOP weaves these calls in with its Gradle plugin, which Maven lacks, so here only code
// that builds a join point itself reaches an aspect.
package com.flyjingfish.android_aop_annotation

import java.lang.reflect.Method

class ProceedJoinPoint(val target: Any?, private val method: Method, val args: Array<Any?>?) {
    fun proceed(): Any? {
        method.isAccessible = true
        return method.invoke(target, *(args ?: emptyArray()))
    }
}
