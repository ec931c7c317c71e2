/*
 * Copies a ring page's route extras into BaseTelbeToActivity's fields. Each value is looked up by
 * type name, extra key and field name across all of TheRouter's registered parsers. The
 * subclasses' autowiring calls read with the same arguments for their own extras. A field changes
 * only when some parser returns a value, so its default or earlier value survives a missing extra.
 */
package com.elvivan.module.ringring.activity;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean;
import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * TheRouter's autowiring of the ring pages' route extras into BaseTelbeToActivity's fields; the
 * pages' own companions call it before filling their own fields.
 */
@Keep
public class BaseTelbeToActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.4";

    /** The extra under key as type, or null: each parser is asked, and a later non-null answer wins. */
    static Object read(Object target, String type, String key, String field) {
        // The value stays null unless at least one parser answers.
        Object value = null;
        // Every parser is asked, even after one has answered.
        for (AutowiredParser parser : TheRouter.getParserList()) {
            try {
                Object v = parser.parse(type, target, new AutowiredItem(type, key, 0, "", target.getClass().getName(), field, false, "No desc."));
                if (v != null) value = v;
            } catch (Exception e) {
                if (TheRouter.isDebug()) e.printStackTrace();
            }
        }
        return value;
    }

    public static void autowiredInject(Object obj) {
        // Any object that is not a BaseTelbeToActivity is left untouched.
        if (!(obj instanceof BaseTelbeToActivity)) return;
        BaseTelbeToActivity<?> page = (BaseTelbeToActivity<?>) obj;
        Object v;
        // The value returned for a type must be that class, or the cast throws. For example, a
        // ReloadingBean is read from the extra "data".
        if ((v = read(page, "com.elvivan.lib_common_new.bean.ReloadingBean", "data", "reloadingBean")) != null) page.reloadingBean = (ReloadingBean) v;
        if ((v = read(page, "com.elvivan.export_module_servicecenter.bean.CSCustomEventBean", "cs_event_data", "customEventBean")) != null) page.customEventBean = (CSCustomEventBean) v;
        if ((v = read(page, "java.lang.String", "functionPage", "functionPage")) != null) page.functionPage = (String) v;
        if ((v = read(page, "java.lang.String", "function", "function")) != null) page.function = (String) v;
        if ((v = read(page, "java.lang.String", "orderFrom", "orderFrom")) != null) page.orderFrom = (String) v;
        if ((v = read(page, "java.lang.String", "sourceUrl", "sourceUrl")) != null) page.sourceUrl = (String) v;
        if ((v = read(page, "java.lang.String", "encryptedUrl", "encryptedUrl")) != null) page.encryptedUrl = (String) v;
        // For "int" the parser must return an Integer, and for "long" on the next line a Long, or
        // the cast throws.
        if ((v = read(page, "int", "urlType", "urlType")) != null) page.urlType = (Integer) v;
        if ((v = read(page, "long", "functionId", "functionId")) != null) page.functionId = (Long) v;
    }
}
