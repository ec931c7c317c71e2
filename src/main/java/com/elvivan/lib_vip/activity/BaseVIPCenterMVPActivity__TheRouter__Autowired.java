/*
 * Injects six routed parameters into a BaseVIPCenterMVPActivity. For each AutowiredParser from
 * TheRouter.getParserList(), autowiredInject parses the keys in a fixed order: isCustomAnim,
 * isStartFromGuide, cs_event_data, data, outApp and orderFrom. Each non-null result is assigned to
 * a field. The assignments, not the names inside AutowiredItem, decide the target: isCustomAnim
 * goes to hasExitAnim and isStartFromGuide to showHiddenButton. Because the outer loop runs over
 * parsers, the last parser that returns a non-null value for a key sets the field.
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class BaseVIPCenterMVPActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Accepts any Object; only a BaseVIPCenterMVPActivity passes the instanceof check, so other
     * objects and null are left alone without error.
     */
    public static void autowiredInject(Object obj) {
        if (obj instanceof BaseVIPCenterMVPActivity) {
            BaseVIPCenterMVPActivity baseVIPCenterMVPActivity = (BaseVIPCenterMVPActivity) obj;
            // Every parser is offered all six keys; an empty list sets nothing.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // A failure in one field, such as a ClassCastException, is caught so the remaining
                // fields are still tried; the trace prints only when TheRouter.isDebug() is true.
                try {
                    // The result is cast to Boolean, so a parser returning another type throws
                    // ClassCastException into the catch below, and only this field is skipped.
                    Boolean bool = (Boolean) parser.parse("boolean", baseVIPCenterMVPActivity, new AutowiredItem("boolean", "isCustomAnim", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mIsCustomAnim", false, "No desc."));
                    // Null means this parser had no value; hasExitAnim keeps its previous state.
                    if (bool != null) {
                        baseVIPCenterMVPActivity.hasExitAnim = bool.booleanValue();
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    Boolean bool2 = (Boolean) parser.parse("boolean", baseVIPCenterMVPActivity, new AutowiredItem("boolean", "isStartFromGuide", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mIsStartFromGuide", false, "No desc."));
                    if (bool2 != null) {
                        baseVIPCenterMVPActivity.showHiddenButton = bool2.booleanValue();
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    CSCustomEventBean eventBean = (CSCustomEventBean) parser.parse("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", baseVIPCenterMVPActivity, new AutowiredItem("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", "cs_event_data", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mEventBean", false, "No desc."));
                    if (eventBean != null) {
                        baseVIPCenterMVPActivity.customEventBean = eventBean;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // data is expected as a ReloadingBean and is stored as returned in
                    // reloadingBean.
                    ReloadingBean reloadingBean = (ReloadingBean) parser.parse("com.elvivan.lib_common_new.bean.ReloadingBean", baseVIPCenterMVPActivity, new AutowiredItem("com.elvivan.lib_common_new.bean.ReloadingBean", "data", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mReloadingBean", false, "No desc."));
                    if (reloadingBean != null) {
                        baseVIPCenterMVPActivity.reloadingBean = reloadingBean;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // outApp is parsed as int and stored in isInside; for example, a result of
                    // Integer 1 sets isInside to 1.
                    Integer num = (Integer) parser.parse("int", baseVIPCenterMVPActivity, new AutowiredItem("int", "outApp", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mIsInSide", false, "No desc."));
                    if (num != null) {
                        baseVIPCenterMVPActivity.isInside = num.intValue();
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // orderFrom ends up in sourceFrom.
                    String str = (String) parser.parse("java.lang.String", baseVIPCenterMVPActivity, new AutowiredItem("java.lang.String", "orderFrom", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity", "mOrderFrom", false, "No desc."));
                    if (str != null) {
                        baseVIPCenterMVPActivity.sourceFrom = str;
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
