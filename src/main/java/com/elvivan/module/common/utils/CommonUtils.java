package com.elvivan.module.common.utils;

import el.l_2;

/**
 * The shared INSTANCE is created eagerly when the class loads.
 */
public final class CommonUtils {

    @l_2
    public final static CommonUtils INSTANCE = new CommonUtils();

}
