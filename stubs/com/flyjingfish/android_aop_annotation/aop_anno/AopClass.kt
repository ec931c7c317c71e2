// Stand-in for AndroidAOP 2's @AopClass (com.flyjingfish.android_aop_annotation.aop_anno), which
// no registry serves: marks a generated point-cut creator.
package com.flyjingfish.android_aop_annotation.aop_anno

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AopClass
