/*
 * Fills five fields of a BaseVIPCenterExActivity from TheRouter's parsers. For each parser, in
 * getParserList() order, each key is parsed and a non-null result overwrites its field. The
 * assignments, not the keys, pick the field: isCustomAnim feeds isFromDeepLink, isStartFromGuide
 * feeds delayHideClose and outApp feeds isInside. If two parsers return "home" then "push" for
 * orderFrom, source ends as "push"; if the second returns null, source keeps "home".
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class BaseVIPCenterExActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Does nothing unless obj is a BaseVIPCenterExActivity; a null argument also fails this check.
     */
    public static void autowiredInject(Object obj) {
        if (obj instanceof BaseVIPCenterExActivity) {
            BaseVIPCenterExActivity baseVIPCenterExActivity = (BaseVIPCenterExActivity) obj;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // A failure in one field, such as a ClassCastException, is caught so the remaining
                // fields are still tried; the trace prints only when TheRouter.isDebug() is true.
                try {
                    // The Boolean is unboxed with booleanValue() only after the null check, so a
                    // missing value never changes the primitive field.
                    Boolean bool = (Boolean) parser.parse("boolean", baseVIPCenterExActivity, new AutowiredItem("boolean", "isCustomAnim", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsCustomAnim", false, "No desc."));
                    if (bool != null) {
                        baseVIPCenterExActivity.isFromDeepLink = bool.booleanValue();
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    Boolean bool2 = (Boolean) parser.parse("boolean", baseVIPCenterExActivity, new AutowiredItem("boolean", "isStartFromGuide", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsStartFromGuide", false, "No desc."));
                    if (bool2 != null) {
                        baseVIPCenterExActivity.delayHideClose = bool2.booleanValue();
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    CSCustomEventBean eventBean = (CSCustomEventBean) parser.parse("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", baseVIPCenterExActivity, new AutowiredItem("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", "cs_event_data", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mEventBean", false, "No desc."));
                    if (eventBean != null) {
                        baseVIPCenterExActivity.customEventBean = eventBean;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The "int" type yields an Integer; it is unboxed into isInside only when
                    // non-null, so an absent outApp cannot raise a NullPointerException here.
                    Integer num = (Integer) parser.parse("int", baseVIPCenterExActivity, new AutowiredItem("int", "outApp", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsInSide", false, "No desc."));
                    if (num != null) {
                        baseVIPCenterExActivity.isInside = num.intValue();
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The last key read; a failure here is caught without undoing fields already
                    // set in this pass.
                    String str = (String) parser.parse("java.lang.String", baseVIPCenterExActivity, new AutowiredItem("java.lang.String", "orderFrom", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mOrderFrom", false, "No desc."));
                    if (str != null) {
                        baseVIPCenterExActivity.source = str;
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
