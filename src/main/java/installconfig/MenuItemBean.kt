package installconfig

/** An entry of the "Mine" page's menu; its type picks what a tap does (the fragments' TYPE_ values). */
data class MenuItemBean(val type: Int)
