/*
 * Runs methods marked with IsMember only for members. invoke hands off to checkMemberAndProceed,
 * which asks AppServiceFacade.checkVip about the top activity. If that check passes, the original
 * call proceeds. Otherwise the annotation's "key,value" strings become a Bundle for the VIP page,
 * and the call proceeds only if that page reports success.
 */
package com.elvivan.export_module_servicecenter.aop

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import app.facade.AppServiceFacade

// 定义切面：BasePointCut<IsMember>（插入点到IsMember）
class IsMemberAspect : BasePointCut<IsMember> {

    //joinPoint为ProceedJoinPoint，IsMember为注解
    override fun invoke(
        joinPoint: ProceedJoinPoint,
        anno: IsMember
    ): Any? {
        checkMemberAndProceed(joinPoint,anno)
        return null
    }

    fun checkMemberAndProceed(joinPoint: ProceedJoinPoint,annotation: IsMember) {
        val activity = ActivityUtils.getTopActivity()

        // The original call runs at most once: either here when checkVip reports true, or later
        // when openVipPage reports true. If both report false, it never runs.
        AppServiceFacade.checkVip(activity, { isAgreed ->
            if (isAgreed) {
                joinPoint.proceed()
            } else {
                // 获取注解中传递的值
                val membervalue = annotation.value
                LogUtils.d("IsMemberAspect membervalue:${annotation.value}")
               // An empty value array gives a null bundle. For example, {"from,home","bad"} gives
               // a bundle with from=home, and "bad" is skipped because it splits into one part;
               // "a,b,c" would be skipped too.
               val bundle = if(membervalue.isEmpty()){
                   null
               }else{
                   Bundle().apply {
                       membervalue.forEach {
                           LogUtils.d("IsMemberAspect key:${it}")
                           // 每项为 "key,value"
                           val aaa =it.split(",")
                           if(aaa.size ==2){
                               putString(aaa[0], aaa[1])
                           }
                       }
                   }
               }
                AppServiceFacade.openVipPage(activity,bundle, { isAgreed, _ ->
                    if(isAgreed){
                        joinPoint.proceed()
                    }
                })
            }
        })
    }
}
