/*
 * Fills a CSMusicRingActivity from its route extras, with the same parser lookup as its base. A
 * missing musicUrl leaves the field unchanged.
 */
package com.elvivan.module.ringring.activity;

import androidx.annotation.Keep;

/** TheRouter's autowiring of CSMusicRingActivity: its base's fields and musicUrl. */
@Keep
public class CSMusicRingActivity__TheRouter__Autowired {
    public static void autowiredInject(Object obj) {
        if (!(obj instanceof CSMusicRingActivity)) return;
        // The base's fields are filled first.
        BaseTelbeToActivity__TheRouter__Autowired.autowiredInject(obj);
        Object v = BaseTelbeToActivity__TheRouter__Autowired.read(obj, "java.lang.String", "musicUrl", "musicUrl");
        if (v != null) ((CSMusicRingActivity) obj).musicUrl = (String) v;
    }
}
