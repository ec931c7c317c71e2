/*
 * Selectable product entry. Its selection flag sits in a private field behind the SelectableItem
 * accessors, and priceOrZero returns price, or BigDecimal zero when price is null, so sums need no
 * null checks.
 */
package app.vip.pay

import app.vip.model.SelectableItem
import java.math.BigDecimal

class ProductItem : SelectableItem {
    var name: String? = null
    var description: String? = null
    var price: BigDecimal? = null
    var imageUrl: String? = null
    var code: String? = null
    var label: String? = null
    var unit: String? = null

    private var selected = false

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected(): Boolean {
        return selected
    }

    val priceOrZero: BigDecimal get() {
        return price ?: BigDecimal(0)
    }
}
