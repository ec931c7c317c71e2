/*
 * Copies route parameters into a CSSetCallShowPayActivity. autowiredInject asks every parser
 * registered with TheRouter for an IntegralInfoBean for goodsBean and a ReloadingBean for
 * reloadingBean. Parsers run in list order and each non-null result overwrites its field, so the
 * last parser that yields a value wins, and a null result keeps the previous value. A parser's
 * exception is swallowed per field and printed only in debug mode, so one failing lookup skips
 * only that field for that parser.
 */
package com.elvivan.module.auth.activity;

import bean.IntegralInfoBean;

import androidx.annotation.Keep;

import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class CSSetCallShowPayActivity__TheRouter__Autowired {
    public static final String TAG = "Created by sampledev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static void autowiredInject(Object target){
        // Any other object is ignored and nothing is written.
        if(target instanceof CSSetCallShowPayActivity){
            CSSetCallShowPayActivity realTarget = (CSSetCallShowPayActivity)target;
            List<AutowiredParser> providerList = TheRouter.getParserList();
            for (AutowiredParser provider: providerList) {
                Object value;
                try {
                    value = provider.parse("com.elvivan.export_module_servicecenter.bean.IntegralInfoBean", target, new AutowiredItem("com.elvivan.export_module_servicecenter.bean.IntegralInfoBean", "integral", 0, "", "com.elvivan.module.auth.activity.CSSetCallShowPayActivity", "mPriceBean", false, "No desc."));
                    if(value != null){
                    realTarget.goodsBean = (IntegralInfoBean) value;
                   }
                }catch (Exception e){
                if(TheRouter.isDebug()){
                    e.printStackTrace();
                }
                }
                try {
                    value = provider.parse("com.elvivan.lib_common_new.bean.ReloadingBean", target, new AutowiredItem("com.elvivan.lib_common_new.bean.ReloadingBean", "data", 0, "", "com.elvivan.module.auth.activity.CSSetCallShowPayActivity", "mReloading", false, "No desc."));
                    if(value != null){
                    realTarget.reloadingBean = (ReloadingBean) value;
                   }
                }catch (Exception e){
                if(TheRouter.isDebug()){
                    e.printStackTrace();
                }
                }
            }
        }

    }
}
