// Stand-in for AndroidAOP 2's BasePointCut (com.flyjingfish.android_aop_annotation.base), which no
// registry serves: an aspect bound to annotation T.
package com.flyjingfish.android_aop_annotation.base

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint

interface BasePointCut<T : Annotation> {
    fun invoke(joinPoint: ProceedJoinPoint, anno: T): Any?
}
