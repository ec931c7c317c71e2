/*
 * Builds five event strings by joining the "CS_" prefix with a number, so EVENT_3 is "CS_3"; each
 * join is a constant expression and is fixed when the code is compiled.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

public final class CsEvents
{
    @NotNull
    public static final String EVENT_PREFIX = "CS_";

    @NotNull
    public static final String EVENT_1 = EVENT_PREFIX + 1;

    @NotNull
    public static final String EVENT_2 = EVENT_PREFIX + 2;

    @NotNull
    public static final String EVENT_3 = EVENT_PREFIX + 3;

    @NotNull
    public static final String EVENT_4 = EVENT_PREFIX + 4;

    @NotNull
    public static final String EVENT_5 = EVENT_PREFIX + 5;

    @NotNull
    public static final CsEvents INSTANCE = new CsEvents();
}
