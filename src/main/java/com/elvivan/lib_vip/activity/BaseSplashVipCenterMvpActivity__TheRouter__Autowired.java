/*
 * Copies routing parameters into a BaseSplashVipCenterMvpActivity: autowiredInject asks every
 * parser from TheRouter.getParserList() for five keys in turn and writes each non-null result into
 * an activity field. The key and the field written differ in name; for example, the value under
 * goods_id lands in channelId. Parsers run in list order, so a later non-null value replaces an
 * earlier one, while a null keeps it: with results "a" then null, channelId ends as "a"; with "a"
 * then "b", it ends as "b".
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class BaseSplashVipCenterMvpActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Takes Object; anything that is not a BaseSplashVipCenterMvpActivity, null included, fails
     * the instanceof check and nothing is written.
     */
    public static void autowiredInject(Object obj) {
        if (obj instanceof BaseSplashVipCenterMvpActivity) {
            BaseSplashVipCenterMvpActivity baseSplashVipCenterMvpActivity = (BaseSplashVipCenterMvpActivity) obj;
            // With an empty parser list the body never runs and every field keeps its current
            // value.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Each field has its own try block, so a failure, including a ClassCastException
                // on a value of the wrong type, skips only that field; the stack trace is printed
                // only when TheRouter.isDebug() returns true.
                try {
                    // Read as a Boolean under key isStartFromGuide and stored in
                    // showFloatingButton; the name mIsStartFromGuide in the AutowiredItem is
                    // handed to the parser but does not choose the field.
                    Boolean bool = (Boolean) parser.parse("boolean", baseSplashVipCenterMvpActivity, new AutowiredItem("boolean", "isStartFromGuide", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mIsStartFromGuide", false, "No desc."));
                    // The null check stops a parser that returns nothing from clearing a value set
                    // by an earlier parser.
                    if (bool != null) {
                        baseSplashVipCenterMvpActivity.showFloatingButton = bool.booleanValue();
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The cs_event_data value must be a CSCustomEventBean; any other object makes
                    // the cast throw, and the catch absorbs it.
                    CSCustomEventBean eventBean = (CSCustomEventBean) parser.parse("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", baseSplashVipCenterMvpActivity, new AutowiredItem("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", "cs_event_data", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mEventBean", false, "No desc."));
                    if (eventBean != null) {
                        baseSplashVipCenterMvpActivity.customEventBean = eventBean;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Parameter data, read as a ReloadingBean, goes to reloadingBean.
                    ReloadingBean reloadingBean = (ReloadingBean) parser.parse("com.elvivan.lib_common_new.bean.ReloadingBean", baseSplashVipCenterMvpActivity, new AutowiredItem("com.elvivan.lib_common_new.bean.ReloadingBean", "data", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mReloadingBean", false, "No desc."));
                    if (reloadingBean != null) {
                        baseSplashVipCenterMvpActivity.reloadingBean = reloadingBean;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String str = (String) parser.parse("java.lang.String", baseSplashVipCenterMvpActivity, new AutowiredItem("java.lang.String", "goods_id", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mGoodId", false, "No desc."));
                    if (str != null) {
                        baseSplashVipCenterMvpActivity.channelId = str;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // orderFrom is stored in sourceTag.
                    String str2 = (String) parser.parse("java.lang.String", baseSplashVipCenterMvpActivity, new AutowiredItem("java.lang.String", "orderFrom", 0, "", "com.elvivan.lib_vip.activity.BaseSplashVipCenterMvpActivity", "mOrderFrom", false, "No desc."));
                    if (str2 != null) {
                        baseSplashVipCenterMvpActivity.sourceTag = str2;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
