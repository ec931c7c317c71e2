/*
 * Serializable holder of scheme URL, route path, image URL and goods id, each nullable.
 */
package app.bean

import java.io.Serializable

data class SchemeInfoBean(
    var schemeUrl: String? = null,
    var routePath: String? = null,
    var imageUrl: String? = null,
    var goodsId: String? = null
) : Serializable
