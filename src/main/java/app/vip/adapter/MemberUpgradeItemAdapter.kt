/*
 * Lists upgrade goods and marks the checked entry with is_check == 1. A full bind sets the title,
 * an optional remaining-days suffix, the price text and the selection styling. selectItem flips
 * is_check and sends CHECK_PAYLOAD so that only the selection styling is redrawn. Price text
 * arrives as a JSON array and is rendered later on the view's message queue.
 */
package app.vip.adapter

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.ShowPriceTextBean
import com.elvivan.lib_vip.databinding.CsItemMemberUpgradeBinding
import me.charity.core.ext.setLinearGradientColorRes

class MemberUpgradeItemAdapter @javax.inject.Inject constructor() :
    BaseQuickAdapter<GoodsListBean, BaseViewHolder>(R.layout.cs_item_member_upgrade) {

    override fun convert(holder: BaseViewHolder, item: GoodsListBean) {
        with(holder.getBinding(CsItemMemberUpgradeBinding::bind)) {
            title.text = item.upgradeTitle
            // The suffix appears only when joinDaysFlag is 1 and the day count is positive; for
            // example, title X with 30 days shows X(30天).
            if (item.joinDaysFlag == 1 && item.remainingValidDays > 0) {
                title.text = "${item.upgradeTitle}(${item.remainingValidDays}天)"
            }
            bindPriceText(price, item.showPrice)
            val selected = item.is_check == 1
            selectView.isSelected = selected
            // Checked rows get a two-colour gradient title, while unchecked rows use the same
            // colour at both ends, so they render flat.
            if (selected) {
                title.setLinearGradientColorRes(
                    com.elvivan.module.common_new.R.color.c_FFEABA, com.elvivan.module.common_new.R.color.c_FFC894
                )
            } else {
                title.setLinearGradientColorRes(
                    com.elvivan.module.common_new.R.color.c_ecf7ff, com.elvivan.module.common_new.R.color.c_ecf7ff
                )
            }
            price.isSelected = selected
        }
    }

    override fun convert(holder: BaseViewHolder, item: GoodsListBean, payloads: List<Any>) {
        // Each payload triggers the same selection rebind, and its value is not inspected.
        payloads.forEach { payload ->
            with(holder.getBinding(CsItemMemberUpgradeBinding::bind)) {
                val selected = item.is_check == 1
                selectView.isSelected = selected
                if (selected) {
                    title.setLinearGradientColorRes(
                        com.elvivan.module.common_new.R.color.c_FFEABA, com.elvivan.module.common_new.R.color.c_FFC894
                    )
                } else {
                    title.setLinearGradientColorRes(
                        com.elvivan.module.common_new.R.color.c_ecf7ff, com.elvivan.module.common_new.R.color.c_ecf7ff
                    )
                }
                price.isSelected = selected
            }
        }
    }

    /**
     * There is no early return for the already checked position: that row is cleared and set
     * again, so it is notified twice.
     */
    fun selectItem(position: Int) {
        val index = data.indexOfFirst {
            it.is_check == 1
        }
        if (index != -1) {
            data[index].is_check = 0
            notifyItemChanged(index, CHECK_PAYLOAD)
        }
        data[position].is_check = 1
        notifyItemChanged(position, CHECK_PAYLOAD)
    }


    @SuppressLint("DiscouragedApi")
    fun bindPriceText(view: AppCompatTextView, json: String?) {
        // Null or empty JSON returns before touching the view, so its current text stays as it
        // was.
        if (json.isNullOrEmpty()) return
        // Parsing runs later on the view's message queue, and any exception from it is printed
        // instead of being thrown out of the bind.
        view.post {
            try {
                renderPriceText(json, view)
            } catch (e: Exception) {
                // 打印错误日志，便于调试
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val CHECK_PAYLOAD = 1001
        private fun renderPriceText(json: String, textView: AppCompatTextView) {
            val arrayTextData: List<ShowPriceTextBean> = GsonUtils.fromJson(json, ShowPriceTextListType().type)
            // Only each entry's text field is used, joined in order into one unstyled string.
            val styledText = buildString {
                arrayTextData.forEach {
                    append(it.text)
                }
            }

            textView.text = styledText
        }
    }

    /**
     * The TypeToken subclass keeps the generic List<ShowPriceTextBean> type at runtime, so Gson
     * can build typed elements despite erasure.
     */
    internal class ShowPriceTextListType : com.google.gson.reflect.TypeToken<List<ShowPriceTextBean>>()
}
