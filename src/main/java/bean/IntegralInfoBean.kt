package bean

/** Integral (points) info handed to DownloadListener.onInfo (no member is read in the build). */
class IntegralInfoBean : java.io.Serializable
