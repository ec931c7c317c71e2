/*
 * Declares an empty final class exposed through one eagerly created static INSTANCE.
 */
package com.elvivan.module.common.utils;

import org.jetbrains.annotations.NotNull;

public final class CommonUtils {

    @NotNull
    public final static CommonUtils INSTANCE = new CommonUtils();

}
