/*
 * Fills a CSRingBusinessActivity from its route extras. A missing imageUrl or goodsId leaves that
 * field as it was.
 */
package com.elvivan.module.ringring.activity;

import androidx.annotation.Keep;

/** TheRouter's autowiring of CSRingBusinessActivity: its base's fields, imageUrl and goodsId. */
@Keep
public class CSRingBusinessActivity__TheRouter__Autowired {
    public static void autowiredInject(Object obj) {
        if (!(obj instanceof CSRingBusinessActivity)) return;
        CSRingBusinessActivity page = (CSRingBusinessActivity) obj;
        // The base's fields are filled first, then this page's two extras through the same lookup.
        BaseTelbeToActivity__TheRouter__Autowired.autowiredInject(page);
        Object v;
        if ((v = BaseTelbeToActivity__TheRouter__Autowired.read(page, "java.lang.String", "imageUrl", "imageUrl")) != null) page.imageUrl = (String) v;
        if ((v = BaseTelbeToActivity__TheRouter__Autowired.read(page, "java.lang.String", "goodsId", "goodsId")) != null) page.goodsId = (String) v;
    }
}
