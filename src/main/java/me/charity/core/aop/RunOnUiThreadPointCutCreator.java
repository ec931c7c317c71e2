/*
 * Supplies a new RunOnUiThreadAspect on each createPointCut call. The AopPointCut strings spell
 * out the full names of RunOnUiThreadAspect and RunOnUiThread, so moving or renaming either means
 * editing them here.
 */
package me.charity.core.aop;

import com.flyjingfish.android_aop_annotation.aop_anno.AopClass;
import com.flyjingfish.android_aop_annotation.aop_anno.AopPointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCutCreator;

import org.jetbrains.annotations.NotNull;

@AopClass
public final class RunOnUiThreadPointCutCreator implements BasePointCutCreator {

    @AopPointCut(pointCutClassName = "me.charity.core.aop.RunOnUiThreadAspect", value = "@me.charity.core.aop.RunOnUiThread")
    @NotNull
    public final BasePointCut<RunOnUiThread> createPointCut() {
        return (BasePointCut) (new RunOnUiThreadAspect());
    }
}
