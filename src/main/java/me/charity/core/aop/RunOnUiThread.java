/*
 * Declares a marker annotation with no attributes that binds methods to RunOnUiThreadAspect.
 * Run-time retention and a method-only target are declared for both Java and Kotlin.
 */
package me.charity.core.aop;

import com.flyjingfish.android_aop_annotation.anno.AndroidAopPointCut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION})
@AndroidAopPointCut(RunOnUiThreadAspect.class)
public @interface RunOnUiThread {
}
