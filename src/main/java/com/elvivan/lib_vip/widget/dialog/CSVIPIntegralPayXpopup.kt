/*
 * Configures the pay popup's horizontal list of selectable items and hands the base popup its
 * adapter, along with the payment, start, details and bottom-text views it works with. The adapter
 * and the view binding are both created lazily. The binding attaches to popupImplView on first
 * use, so it is first touched in onCreate, once that view exists. The list is set up before
 * super.onCreate() runs, so whatever the base class does there finds the adapter, layout manager
 * and spacing already in place.
 */
package com.elvivan.lib_vip.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsvipXpopupIntgeralPayBinding
import app.vip.model.SelectableItem as ItemSelectedEntity
import app.vip.adapter.BaseIntegralPayAdapter as BaseIntegeralPayAdapter
import app.vip.adapter.IntegralPayAdapter
import me.charity.core.frame.decoration.SpacesItemDecoration

class CSVIPIntegralPayXpopup(context: Context) : CSVIPBaseIntegeralPayXpopup(context) {
    private val adapterLazy = lazy {
        IntegralPayAdapter()
    }
    private val mAdapter by adapterLazy

    private val bindingLazy = lazy {
        CsvipXpopupIntgeralPayBinding.bind(popupImplView)
    }
    private val mBinding by bindingLazy

    override fun onCreate() {
        with(mBinding) {
            recyclerView.run {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(
                    this@CSVIPIntegralPayXpopup.context,
                    RecyclerView.HORIZONTAL, false
                )

                // The spacing uses a transparent color plus three dp_15 dimensions, passed through
                // setParam before the decoration is added to the list.
                val decoration = SpacesItemDecoration(this@CSVIPIntegralPayXpopup.context, 0)
                decoration.setParam(
                    com.elvivan.module.common_new.R.color.transparent,
                    me.charity.core.R.dimen.dp_15,
                    me.charity.core.R.dimen.dp_15,
                    me.charity.core.R.dimen.dp_15
                )
                addItemDecoration(decoration)
            }
        }
        super.onCreate()
    }

    override fun getImplLayoutId(): Int = R.layout.csvip_xpopup_intgeral_pay

    /**
     * Exposes the concrete adapter under the base adapter type the parent popup expects, so it
     * never returns null here.
     */
    override fun getAdapter(): BaseIntegeralPayAdapter<ItemSelectedEntity, *>? =
        mAdapter as BaseIntegeralPayAdapter<ItemSelectedEntity, *>

    override fun getWxPayView(): View? = mBinding.wxPay

    override fun getAliPayView(): View? = mBinding.aliPay

    override fun getStartPayBtnView(): View? = mBinding.startPay

    override fun getPurchaseDetailsView(): View? = mBinding.purchaseDetails

    override fun getSingleWxPayView(): View? = mBinding.singleWxPay

    override fun getSingleAliPayView(): View? = mBinding.singleAliPay

    override fun getBottomTextView(): AppCompatTextView? = mBinding.bottomText
}
