/*
 * Wraps a single cover image string as a read-only value.
 */
package app.vip.pay

class CoverImageBean(val coverImage: String)
