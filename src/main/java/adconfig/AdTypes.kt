package adconfig

/** The kinds of ad that AdStrategyRegistry builds (app.ad.AdFactory asks for one each). */
enum class AdTypes { Ad, Interstitial, Reward, Native, Feed, Splash, Banner, Draw }
