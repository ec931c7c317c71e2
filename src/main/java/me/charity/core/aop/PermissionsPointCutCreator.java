/*
 * Gives the AOP library a new PermissionsAspect each time createPointCut runs. The class and
 * annotation names in the AopPointCut strings must match the real full names of PermissionsAspect
 * and Permissions.
 */
package me.charity.core.aop;

import com.flyjingfish.android_aop_annotation.aop_anno.AopClass;
import com.flyjingfish.android_aop_annotation.aop_anno.AopPointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCutCreator;

import org.jetbrains.annotations.NotNull;

@AopClass
public final class PermissionsPointCutCreator implements BasePointCutCreator {

    @AopPointCut(pointCutClassName = "me.charity.core.aop.PermissionsAspect", value = "@me.charity.core.aop.Permissions")
    @NotNull
    public final BasePointCut<Permissions> createPointCut() {
        // The raw BasePointCut cast lets the aspect be returned as BasePointCut<Permissions>.
        return (BasePointCut) (new PermissionsAspect());
    }
}
