// Stand-in for AndroidAOP's android-aop-core @SingleClick (com.flyjingfish.android_aop_core), whose
// served 1.3.1 is too old for the rest of the AOP API: the annotation only (no Gradle weaving here).
package com.flyjingfish.android_aop_core.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick(val value: Long = 1000L)
