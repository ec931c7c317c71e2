/*
 * Wraps one text content string as a read-only value.
 */
package app.vip.pay

class TextContentBean(val content: String)
