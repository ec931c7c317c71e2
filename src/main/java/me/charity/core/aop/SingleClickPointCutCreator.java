package me.charity.core.aop;

import com.flyjingfish.android_aop_annotation.aop_anno.AopClass;
import com.flyjingfish.android_aop_annotation.aop_anno.AopPointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCutCreator;

import org.jetbrains.annotations.NotNull;

@AopClass
public final class SingleClickPointCutCreator implements BasePointCutCreator {

    /**
     * Both strings are full class names, so moving or renaming SingleClickAspect or
     * SingleClick means updating them here.
     */
    @AopPointCut(pointCutClassName = "me.charity.core.aop.SingleClickAspect", value = "@me.charity.core.aop.SingleClick")
    @NotNull
    public final BasePointCut<SingleClick> createPointCut() {
        // Builds a new aspect on every call.
        return (BasePointCut) (new SingleClickAspect());
    }
}
