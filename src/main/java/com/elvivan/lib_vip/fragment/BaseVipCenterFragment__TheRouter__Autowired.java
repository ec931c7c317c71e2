/*
 * Copies route arguments into a BaseVipCenterFragment's fields by asking each parser registered
 * with TheRouter in turn. Each parser is tried on the goods array and the index separately, so a
 * failure on one leaves the other to go ahead. A later parser that returns a non-null value
 * overwrites what an earlier one set. Objects that are not a BaseVipCenterFragment are ignored.
 */
package com.elvivan.lib_vip.fragment;

import androidx.annotation.Keep;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Fills a BaseVipCenterFragment's goods page from its arguments: "goodsList" (the group's goods)
 * and "index" (the page's position). A missing argument leaves the field as it is.
 */
@Keep
public class BaseVipCenterFragment__TheRouter__Autowired {
    public static void autowiredInject(Object obj) {
        if (obj instanceof BaseVipCenterFragment) {
            BaseVipCenterFragment<?, ?, ?> fragment = (BaseVipCenterFragment<?, ?, ?>) obj;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    // The AutowiredItem maps the argument key goodsList to the field goodsArray; a
                    // null result means this parser had no value, and the field is left alone.
                    GoodsListBean[] goods = parser.parse("com.elvivan.export_module_servicecenter.bean.GoodsListBean[]", fragment, new AutowiredItem("com.elvivan.export_module_servicecenter.bean.GoodsListBean[]", "goodsList", 0, "", "com.elvivan.lib_vip.fragment.BaseVipCenterFragment", "goodsArray", false, "No desc."));
                    if (goods != null) {
                        fragment.goodsArray = goods;
                    }
                } catch (Exception e) {
                    // Parse errors are swallowed, and the stack trace is printed only when
                    // TheRouter is in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The int comes back boxed, so null again means no value; otherwise it is
                    // unboxed into goodsIndex.
                    Integer index = parser.parse("int", fragment, new AutowiredItem("int", "index", 0, "", "com.elvivan.lib_vip.fragment.BaseVipCenterFragment", "goodsIndex", false, "No desc."));
                    if (index != null) {
                        fragment.goodsIndex = index;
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
