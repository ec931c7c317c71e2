package contract

import androidx.lifecycle.LifecycleOwner
import app.bean.RingInfoBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.interfaces.pay.PayView
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean
import download.MediaDownloadContract

/**
 * The ring pages' contract with app.telbeto.TelbeToPresenter: the page also pays (PayView) and
 * downloads (MediaDownloadContract.View) through its other presenters.
 */
class RingSubscribe private constructor() {
    interface RingSubscribeView : PayView, MediaDownloadContract.View {
        fun getLifecycleProvider(): LifecycleOwner = lifecycleOwner

        /** The first ring offer of the user's line, or null when there is none or the request failed. */
        fun showRingInfo(ringInfo: RingInfoBean?)

        /** showLoading tells which load finished: true when the page asked for the goods to order them. */
        fun showGoodsDetail(goods: GoodsListBean?, showLoading: Boolean) {}

        /** The server took the carrier's result: type 1 subscribed, -1 unsubscribed. */
        fun onPackageCompleted(type: Int)

        fun onPackageCompleteError(type: Int, e: Throwable)

        fun onFunctionExchanged(success: Boolean) {}

        fun showRingOrderStatus(status: RingOrderStatus?)

        fun showRingPopWindow(ringPopWindowBean: RingPopWindowBean?)
    }

    interface RingSubscribeContract {
        fun sendRingInfo(pageName: String?, functionName: String?)

        fun markPackageComplete(type: Int, orderNo: String?)

        fun loadRingInfo(businessCode: String?)

        fun addBusinessWindowPeriod(bizType: String?)

        fun loadGoodsDetail(goodsId: String, showLoading: Boolean)

        fun reportTracker(event: String?, ringInfoBean: RingInfoBean, urlParam: String?)

        fun exchangeFunction(functionId: Long)

        fun loadRingOrderStatus()

        fun loadRingPopWindow(functionId: Long, bizType: String)

        fun uploadConfigTrack(bizId: String, eventType: String)
    }
}
