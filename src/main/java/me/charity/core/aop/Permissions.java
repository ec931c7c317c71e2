/*
 * Marks methods for the PermissionsAspect pointcut and carries a list of strings in value. The
 * annotation is kept at run time and is limited to functions, for both Java and Kotlin.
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
@AndroidAopPointCut(PermissionsAspect.class)
public @interface Permissions {
    String[] value();
}
