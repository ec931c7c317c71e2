package adconfig

/** One request to AdStrategyRegistry: the kind of ad and, for the sized kinds, its size. */
class AdConfig(val type: AdTypes, val adSize: AdSize? = null)
