/*
 * Sets four String fields of a CSSplashVipCenterActivity from TheRouter's parsers: video_cover
 * goes to thumbUrl, video_url to videoUrl, vip_content to buttonText and vip_image to imageUrl.
 * autowiredInject runs every parser over all four keys and writes only non-null results. A key
 * that no parser answers leaves its field as it was, and otherwise the last non-null answer in
 * parser order wins.
 */
package com.elvivan.lib_vip.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class CSSplashVipCenterActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.2.4.";
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /**
     * Objects that are not a CSSplashVipCenterActivity, and null, fail this check and are ignored.
     */
    public static void autowiredInject(Object obj) {
        if (obj instanceof CSSplashVipCenterActivity) {
            CSSplashVipCenterActivity cSSplashVipCenterActivity = (CSSplashVipCenterActivity) obj;
            // Parsers run in list order; with an empty list no field changes.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Each field is caught separately, so one bad value, such as a non-String that
                // makes the cast throw, does not stop the other three; traces print only when
                // TheRouter.isDebug() is true.
                try {
                    String str = (String) parser.parse("java.lang.String", cSSplashVipCenterActivity, new AutowiredItem("java.lang.String", "video_cover", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mVideoCover", false, "No desc."));
                    // A null result skips the assignment, so an address set by an earlier parser
                    // is not wiped out.
                    if (str != null) {
                        cSSplashVipCenterActivity.thumbUrl = str;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    String str2 = (String) parser.parse("java.lang.String", cSSplashVipCenterActivity, new AutowiredItem("java.lang.String", "video_url", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mVideoUrl", false, "No desc."));
                    if (str2 != null) {
                        cSSplashVipCenterActivity.videoUrl = str2;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // vip_content is stored in buttonText; the target comes from the assignment,
                    // not from the key or the mContent name in the AutowiredItem.
                    String str3 = (String) parser.parse("java.lang.String", cSSplashVipCenterActivity, new AutowiredItem("java.lang.String", "vip_content", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mContent", false, "No desc."));
                    if (str3 != null) {
                        cSSplashVipCenterActivity.buttonText = str3;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The last of the four keys; a failure here leaves the three fields already
                    // set in this pass as they are.
                    String str4 = (String) parser.parse("java.lang.String", cSSplashVipCenterActivity, new AutowiredItem("java.lang.String", "vip_image", 0, "", "com.elvivan.lib_vip.activity.CSSplashVipCenterActivity", "mDesImage", false, "No desc."));
                    if (str4 != null) {
                        cSSplashVipCenterActivity.imageUrl = str4;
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
