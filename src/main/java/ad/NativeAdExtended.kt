/*
 * Marker subtype that adds no members beyond NativeAd.
 */
package ad

interface NativeAdExtended: NativeAd
