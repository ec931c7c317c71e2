// Stand-in for AndroidAOP 2's @AopPointCut (com.flyjingfish.android_aop_annotation.aop_anno), which
// no registry serves: ties a creator method to its aspect class and annotation.
package com.flyjingfish.android_aop_annotation.aop_anno

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AopPointCut(val pointCutClassName: String, val value: String)
