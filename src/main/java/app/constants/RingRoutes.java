/*
 * Holds four path strings, each under the "/ring/" prefix, plus one shared INSTANCE; no code in
 * this class reads them.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

// 铃声模块路由
public final class RingRoutes
{
    @NotNull
    public static final String RING_SUBSCRIBE = "/ring/TelbeToActivity";

    @NotNull
    public static final String MUSIC_RING = "/ring/MusicRingActivity";

    @NotNull
    public static final String RING_BUSINESS = "/ring/RingBusinessActivity";

    @NotNull
    public static final String CS_PUBLIC_MODULE = "/ring/CSPublicModuleActivity";

    @NotNull
    public static final RingRoutes INSTANCE = new RingRoutes();
}
