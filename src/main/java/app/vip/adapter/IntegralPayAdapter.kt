/*
 * Binds product rows in a selectable payment list. The full bind fills in the code, a two-size
 * price, the name and an optional label, while partial binds only refresh the selection highlight
 * set by selectPosition.
 */
package app.vip.adapter

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsvipXpopupItemIntegeralPayBinding
import app.vip.pay.ProductItem
import me.charity.core.ext.getDimensionPixelSize as getDimensionPixelSize2
import me.charity.core.ext.setVisibleOrGone as visibleOrGone

class IntegralPayAdapter @javax.inject.Inject constructor() :
    BaseIntegralPayAdapter<ProductItem, BaseViewHolder>(R.layout.csvip_xpopup_item_integeral_pay) {

    override fun convert(holder: BaseViewHolder, item: ProductItem) {
        val binding = holder.getBinding(CsvipXpopupItemIntegeralPayBinding::bind)

        binding.productionTimes.text = item.code
        // A fixed prefix character at the smaller size comes before the amount at the larger size.
        // For example, 100.00 strips to 1E+2, which toPlainString prints as 100.
        SpanUtils.with(binding.productPrice)
            .append("\uffe5")
            .setFontSize(getDimensionPixelSize2(me.charity.core.R.dimen.sp_18), false)
            .append(item.priceOrZero.stripTrailingZeros().toPlainString())
            .setFontSize(getDimensionPixelSize2(me.charity.core.R.dimen.sp_36), false)
            .create()
        binding.productDesc.text = item.name

        with(binding.productLabel) {
            // The label shows imageUrl's text and is hidden when that value is null or empty.
            visibleOrGone(!item.imageUrl.isNullOrEmpty())
            text = item.imageUrl
        }
        binding.itemLayout.isSelected = item.isSelected

    }

    /**
     * Payload values are not read, so any partial refresh just reapplies isSelected.
     */
    override fun convert(holder: BaseViewHolder, item: ProductItem, payloads: List<Any>) {
        val binding = holder.getBinding(CsvipXpopupItemIntegeralPayBinding::bind)
        binding.itemLayout.isSelected = item.isSelected
    }
}
