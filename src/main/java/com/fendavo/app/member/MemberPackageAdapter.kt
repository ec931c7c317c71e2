/*
 * Adapter for membership packages built on BaseVipAdapter, with item types 0, 1 and 2 all using
 * one layout. A full bind sets selection from is_check, then the tag label, name, subtitle and
 * price. The payload bind updates only selection, so a selection change does not rewrite the
 * texts. The price arrives as a JSON list of text pieces with sizes; it is parsed in a posted
 * task, and each piece uses dimen sp_<size> when that resource exists.
 */
package com.fendavo.app.member

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.google.gson.reflect.TypeToken
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.adapter.BaseVipAdapter
import com.elvivan.lib_vip.bean.ShowPriceTextBean
import com.fendavo.app.R
import com.fendavo.app.databinding.ItemMemberPackageBinding
import javax.inject.Inject
import me.charity.core.ext.setVisibleOrInvisible

/**
 * The no-argument injectable constructor lets Hilt provide it to MemberCenterActivity.
 */
class MemberPackageAdapter @Inject constructor() :
    BaseVipAdapter<BaseViewHolder>() {
    init {
        // Taps on package_layout are reported as child clicks.
        addChildClickViewIds(R.id.package_layout)
        addItemType(1, R.layout.item_member_package)
        addItemType(2, R.layout.item_member_package)
        addItemType(0, R.layout.item_member_package)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GoodsListBean) {
        val binding = holder.getBinding(ItemMemberPackageBinding::bind)
        // Only is_check() == 1 marks the package selected; any other value clears the selection.
        binding.packageLayout.isSelected = item.is_check() == 1

        binding.packageLabel.apply {
            text = item.getTags()
            // The label is hidden when tags are null or empty.
            setVisibleOrInvisible(
                !item.getTags().isNullOrEmpty()
            )
        }
        binding.packageTime.text = item.getName()
        binding.discountInfo.text = item.getTagsSub()

        postPriceSpans(binding.packageDiscountPrice, item.getShowPrice())
    }

    override fun convert(
        holder: BaseViewHolder,
        item: GoodsListBean,
        payloads: List<Any>
    ) {
        val binding = holder.getBinding(ItemMemberPackageBinding::bind)
        // Payload bind: only the selected state is refreshed.
        binding.packageLayout.isSelected = item.is_check() == 1
    }

    /**
     * 延后更新数据
     */
    @SuppressLint("DiscouragedApi")
    private fun postPriceSpans(textView: AppCompatTextView, showPrice: String?) {
        // For a null or empty price nothing is posted, and the text view is left as it is.
        if (showPrice.isNullOrEmpty()) {
            return
        }
        try {
            // post runs bindPriceSpans later on the view's message queue; the try covers only the
            // scheduling.
            textView.post {
                bindPriceSpans(textView, showPrice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 绑定 价格 不同的 size
     */
    @SuppressLint("DiscouragedApi")
    private fun bindPriceSpans(textView: AppCompatTextView, showPrice: String) {
        // Each element supplies a text and a size. For example, a piece with size 24 looks up
        // dimen sp_24.
        val showPriceList = GsonUtils.fromJson<List<ShowPriceTextBean>>(
            showPrice,
            object : TypeToken<List<ShowPriceTextBean?>?>() {}.type
        )
        val spanUtils = SpanUtils.with(textView);
        for (showPriceTextBean in showPriceList) {
            val showPriceTextBeanSize = showPriceTextBean.size
            // getIdentifier returns 0 when no dimen of that name exists.
            val resId = context.resources.getIdentifier(
                "sp_$showPriceTextBeanSize",
                "dimen",
                context.packageName
            )
            if (resId != 0) {
                val dimen = context.resources.getDimensionPixelSize(resId)
                spanUtils.append(showPriceTextBean.text)
                    .setFontSize(dimen)
            } else {
                // A piece without a matching dimen is appended at the view's own text size.
                spanUtils.append(showPriceTextBean.text)
            }
        }
        // Applies the assembled spans to textView, replacing its text.
        spanUtils.create()
    }
}
