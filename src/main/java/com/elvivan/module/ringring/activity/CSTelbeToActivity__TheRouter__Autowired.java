package com.elvivan.module.ringring.activity;

import androidx.annotation.Keep;

/** TheRouter's autowiring of CSTelbeToActivity: the fields of its base. */
@Keep
public class CSTelbeToActivity__TheRouter__Autowired {
    public static void autowiredInject(Object obj) {
        if (obj instanceof CSTelbeToActivity) BaseTelbeToActivity__TheRouter__Autowired.autowiredInject(obj);
    }
}
