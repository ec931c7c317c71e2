/*
 * Immutable pair of resource IDs: a drawable for the icon and a string for the title.
 */
package com.fendavo.app.keyboard;

public class ActionMenuItem {
    public final int iconRes;
    public final int titleRes;

    public ActionMenuItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
