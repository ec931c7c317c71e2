package com.elvivan.export_module_servicecenter.aop;

import com.flyjingfish.android_aop_annotation.anno.AndroidAopPointCut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated method runs only for a member; a non-member is first sent to the VIP page, with
 * value's "key,value" entries as its extras.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@AndroidAopPointCut(IsMemberAspect.class)
public @interface IsMember {
    String[] value() default {};
}
