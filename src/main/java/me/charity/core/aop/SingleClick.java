package me.charity.core.aop;

import com.flyjingfish.android_aop_annotation.anno.AndroidAopPointCut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Limited to methods, kept at run time for Java and Kotlin, and bound to SingleClickAspect.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION})
@AndroidAopPointCut(SingleClickAspect.class)
public @interface SingleClick {
    // 1000 is used whenever an annotated method leaves out value.
    long value() default 1000L;
}
