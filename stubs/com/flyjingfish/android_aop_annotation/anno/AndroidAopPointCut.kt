// Stand-in for AndroidAOP 2's @AndroidAopPointCut (com.flyjingfish.android_aop_annotation.anno),
// which no registry serves: names the aspect class of an annotation.
package com.flyjingfish.android_aop_annotation.anno

import com.flyjingfish.android_aop_annotation.base.BasePointCut
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class AndroidAopPointCut(val value: KClass<out BasePointCut<*>>)
