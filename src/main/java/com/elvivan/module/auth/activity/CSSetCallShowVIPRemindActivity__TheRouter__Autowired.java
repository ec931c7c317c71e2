/*
 * Fills a CSSetCallShowVIPRemindActivity from route parameters. For each parser TheRouter returns,
 * autowiredInject requests a ReloadingBean named "data" for material and a String named
 * "orderFrom" for title. A non-null result replaces the field, so with several parsers the last
 * one that yields a value decides. A null result keeps what was there.
 */
package com.elvivan.module.auth.activity;

import androidx.annotation.Keep;

import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

@Keep
public class CSSetCallShowVIPRemindActivity__TheRouter__Autowired {
    public static final String TAG = "Created by sampledev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    public static void autowiredInject(Object target){
        // Targets of any other type fall through untouched.
        if(target instanceof CSSetCallShowVIPRemindActivity){
            CSSetCallShowVIPRemindActivity realTarget = (CSSetCallShowVIPRemindActivity)target;
            List<AutowiredParser> providerList = TheRouter.getParserList();
            for (AutowiredParser provider: providerList) {
                Object value;
                try {
                    value = provider.parse("com.elvivan.lib_common_new.bean.ReloadingBean", target, new AutowiredItem("com.elvivan.lib_common_new.bean.ReloadingBean", "data", 0, "", "com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity", "mRelodingBean", false, "No desc."));
                    if(value != null){
                    realTarget.material = (ReloadingBean) value;
                   }
                }catch (Exception e){
                // A parser that throws, including a failed cast, is skipped for this field only.
                // The stack trace is printed just when TheRouter.isDebug() is true.
                if(TheRouter.isDebug()){
                    e.printStackTrace();
                }
                }
                try {
                    value = provider.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "orderFrom", 0, "", "com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity", "mOrderFrom", false, "No desc."));
                    if(value != null){
                    realTarget.title = (String) value;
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
