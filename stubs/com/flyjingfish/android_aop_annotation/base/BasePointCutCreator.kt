// Stand-in for AndroidAOP 2's BasePointCutCreator (com.flyjingfish.android_aop_annotation.base),
// which no registry serves: builds the aspect of one annotation.
package com.flyjingfish.android_aop_annotation.base

interface BasePointCutCreator {
    fun createPointCut(): BasePointCut<*>
}
