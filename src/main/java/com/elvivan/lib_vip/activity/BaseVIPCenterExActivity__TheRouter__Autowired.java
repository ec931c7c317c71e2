package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.therouter.i_2;
import com.therouter.router.c_2;

import ee.a_2;

@Keep
public class BaseVIPCenterExActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Does nothing unless obj is a BaseVIPCenterExActivity. Each element of i_2.k() is tried in
     * order, and a later non-null value replaces an earlier one.
     */
    public static void autowiredInject(Object obj) {
        if (obj instanceof BaseVIPCenterExActivity) {
            BaseVIPCenterExActivity baseVIPCenterExActivity = (BaseVIPCenterExActivity) obj;
            for (a_2 parser : i_2.k()) {
                // A failure in one field, such as a ClassCastException, is caught so the remaining
                // fields are still tried; the trace prints only when i_2.s() is true.
                try {
                    Boolean bool = (Boolean) parser.a("boolean", baseVIPCenterExActivity, new c_2("boolean", "isCustomAnim", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsCustomAnim", false, "No desc."));
                    // Null means no value: the field keeps its current value and unboxing is never
                    // attempted on null.
                    if (bool != null) {
                        baseVIPCenterExActivity.mIsCustomAnim = bool.booleanValue();
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    Boolean bool2 = (Boolean) parser.a("boolean", baseVIPCenterExActivity, new c_2("boolean", "isStartFromGuide", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsStartFromGuide", false, "No desc."));
                    if (bool2 != null) {
                        baseVIPCenterExActivity.mIsStartFromGuide = bool2.booleanValue();
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The key "cs_event_data" fills mEventBean.
                    CSCustomEventBean eventBean = (CSCustomEventBean) parser.a("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", baseVIPCenterExActivity, new c_2("com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", "cs_event_data", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mEventBean", false, "No desc."));
                    if (eventBean != null) {
                        baseVIPCenterExActivity.mEventBean = eventBean;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The key "outApp" is read as an int into mIsInSide; the key and field names
                    // differ.
                    Integer num = (Integer) parser.a("int", baseVIPCenterExActivity, new c_2("int", "outApp", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mIsInSide", false, "No desc."));
                    if (num != null) {
                        baseVIPCenterExActivity.mIsInSide = num.intValue();
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String str = (String) parser.a("java.lang.String", baseVIPCenterExActivity, new c_2("java.lang.String", "orderFrom", 0, "", "com.elvivan.lib_vip.activity.BaseVIPCenterExActivity", "mOrderFrom", false, "No desc."));
                    if (str != null) {
                        baseVIPCenterExActivity.mOrderFrom = str;
                    }
                } catch (Exception e) {
                    if (i_2.s()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
