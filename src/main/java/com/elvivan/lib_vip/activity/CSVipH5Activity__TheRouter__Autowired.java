/*
 * Copies two String parameters into a CSVipH5Activity: each parser from TheRouter.getParserList()
 * is asked for memberId, stored in memberShipId, and for webUrl, stored in h5Url. A null result
 * leaves the field unchanged. An exception from one key, such as a failed String cast, is caught
 * so the other key is still tried, and the trace prints only when TheRouter.isDebug() is true.
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class CSVipH5Activity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Any object that is not a CSVipH5Activity, null included, is ignored.
     */
    public static void autowiredInject(Object obj) {
        if (obj instanceof CSVipH5Activity) {
            CSVipH5Activity cSVipH5Activity = (CSVipH5Activity) obj;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    String str = (String) parser.parse("java.lang.String", cSVipH5Activity, new AutowiredItem("java.lang.String", "memberId", 0, "", "com.elvivan.lib_vip.activity.CSVipH5Activity", "mMemberId", false, "No desc."));
                    if (str != null) {
                        cSVipH5Activity.memberShipId = str;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The AutowiredItem carries the name mWebView, but the assignment below writes
                    // the value to h5Url.
                    String str2 = (String) parser.parse("java.lang.String", cSVipH5Activity, new AutowiredItem("java.lang.String", "webUrl", 0, "", "com.elvivan.lib_vip.activity.CSVipH5Activity", "mWebView", false, "No desc."));
                    if (str2 != null) {
                        cSVipH5Activity.h5Url = str2;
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
