/*
 * Robolectric tests of the app's ad layer. They check which adapter each AdFactory method returns
 * and the order of callbacks that splash, banner and reward ads report while they load, show and
 * close. They also check the error on an empty code id and how scene configs are read from an ad
 * config fetched from a local backend. Each test gets a fresh activity whose content view is the
 * container ads show in, and callbacks append to events so a whole sequence is compared at once.
 */
package app.ads

import ad.SplashAdHolder
import adcallback.RewardCallback
import adcallback.SplashCallback
import adconfig.AdSize
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ad.AdFactory
import app.facade.AppServiceFacade
import app.net.RxHttpManager
import callback.AdListener
import com.elvivan.gromore.adapter.GMBannerAdapter
import com.elvivan.gromore.adapter.GMDrawAdapter
import com.elvivan.gromore.adapter.GMFeedAdapter
import com.elvivan.gromore.adapter.GroMoreAdLoader
import com.elvivan.gromore.adapter.GroMoreInterstitialAd
import com.elvivan.gromore.adapter.GroMoreNativeAd
import com.elvivan.gromore.adapter.RewardAdapter
import com.elvivan.gromore.adapter.SplashAdapter
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.google.gson.JsonObject
import com.jiaads.advista.sdk.AdvistaSdk
import com.yfanads.android.RensaRexManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class GroMoreAdsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    private val events = mutableListOf<String>()

    /**
     * Runs each task already due on the main looper without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Searches depth first. A match among this group's direct children is clicked and ends this
     * group's scan, but a parent's scan goes on after a child group returns, so matches in later
     * siblings are clicked too.
     */
    private fun ViewGroup.tap(text: String) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView && child.text == text) return run { child.performClick() }
            if (child is ViewGroup) child.tap(text)
        }
    }

    @Test
    fun appStartInitialisesGroMoreAndItsCustomNetworks() {
        // Startup work posted to the main looper runs here; afterwards both custom networks' SDK
        // singletons hold their configured app ids.
        idle()
        assertEquals("advista-piano", AdvistaSdk.getInstance().appId)
        assertEquals("rensarex-piano", RensaRexManager.getInstance().config.appId)
    }

    @Test
    fun factoryBuildsEachKindOfAdFromItsConfig() {
        val banner = AdFactory.getAd(activity, AdSize(320, 50)) as GMBannerAdapter
        // The banner keeps the requested size in its config.
        assertEquals(AdSize(320, 50), banner.config.adSize)
        assertTrue(AdFactory.getNativeAd(activity) is GMFeedAdapter)
        assertTrue(AdFactory.getFeedAd(activity) is GroMoreNativeAd)
        assertTrue(AdFactory.getInterstitialAd(activity) is GMDrawAdapter)
        assertTrue(AdFactory.getRewardAd(activity) is GroMoreInterstitialAd)
        assertTrue(AdFactory.getSplashAd(activity) is GroMoreAdLoader)
        assertTrue(AdFactory.getBannerAd(activity) is RewardAdapter)
        assertTrue(AdFactory.getDrawAd(activity) is SplashAdapter)
    }

    @Test
    fun splashAdShowsInItsContainerAndReportsClickAndClose() {
        val splash = AdFactory.getDrawAd(activity)!!
        splash.setCallback(object : SplashCallback {
            // The callback shows the splash in the container once it has rendered, and the show
            // event follows from this call.
            override fun onRenderSuccess(ad: SplashAdHolder) = ad.showSplash(container)
            override fun onSplashShow(ecpm: String, channel: String) { events += "show $ecpm $channel" }
            override fun onAdClicked() { events += "click" }
            override fun onAdClose() { events += "close" }
        })
        splash.loadAd("889000101")
        idle()
        // After idling, the splash view is the container's only child.
        assertEquals(1, container.childCount)
        container.tap("Ad")
        container.tap("Close")
        // The show event carries ecpm "0" and channel "-1"; after Close the container is empty
        // again.
        assertEquals(listOf("show 0 -1", "click", "close"), events)
        assertEquals(0, container.childCount)
    }

    @Test
    fun bannerShownInItsContainerReportsItsCloseAsDismiss() {
        val banner = AdFactory.getAd(activity, AdSize(320, 50))!!
        banner.setCallback(object : AdListener {
            // Showing from onAdLoaded puts "show" right after "loaded" in the event list.
            override fun onAdLoaded() { events += "loaded"; banner.show(container) }
            override fun onShow() { events += "show" }
            override fun onDismiss() { events += "dismiss" }
        })
        banner.loadWithConfig("889000104")
        idle()
        // The banner's own view is attached directly to the container.
        assertTrue(banner.adView!!.parent === container)
        container.tap("Close")
        // Close is reported through onDismiss, with no other event after show.
        assertEquals(listOf("loaded", "show", "dismiss"), events)
    }

    @Test
    fun rewardVideoPlaysAndClosesButItsRewardIsNeverVerified() {
        val reward = AdFactory.getBannerAd(activity)!!
        reward.setCallback(object : RewardCallback {
            override fun onVideoCached() { events += "cached" }
            override fun onVideoShow() { events += "show" }
            override fun onRewardArrived(verified: Boolean) { events += "reward $verified" }
            override fun onAdClose() { events += "close" }
        })
        reward.loadAd("889000103")
        idle()
        // The reward view is not in the container, so Close is searched for in the activity's
        // whole content view.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.tap("Close")
        // onRewardArrived is never called, so no reward entry appears between show and close.
        assertEquals(listOf("cached", "show", "close"), events)
    }

    @Test
    fun adWithoutCodeIdFailsToLoad() {
        val splash = AdFactory.getDrawAd(activity)!!
        splash.setCallback(object : SplashCallback {
            override fun onError(code: Int, msg: String) { events += "error $msg" }
        })
        // An empty code id fails with the message "no code id" and adds nothing to the container.
        splash.loadAd("")
        idle()
        assertEquals(listOf("error no code id"), events)
        assertEquals(0, container.childCount)
    }

    @Test
    fun sceneConfigComesFromTheServedAdConfigAndIsNullForAnUnknownScene() {
        // A local backend serves the ad config; the base URL is set before init so requests go to
        // it.
        val server = BackendServer(null).start()
        try {
            RxHttpManager.baseUrl = server.baseUrl
            RxHttpManager.init(RuntimeEnvironment.getApplication())
            // The request runs synchronously through blockingFirst and the JSON is saved. The
            // server can stop before the assertions because they read only the saved config.
            SwitchConfigManager.saveAdConfigJson(RxHttp.postJson("/open/common/advertise/config").toObservableResponse<JsonObject>().blockingFirst())
        } finally {
            server.stop()
        }
        // Scene keys are used as they stand: one scene gives a space id, another a time value of
        // 60, and the config reports version 1.
        assertEquals("889000101", AppServiceFacade.getAdSceneConfig("gromoreSplash", "spashCodeLaunch")!!.spaceId)
        assertEquals(60, AppServiceFacade.getAdSceneConfig("tobidSplash2", "splashHotLaunch")!!.value.time)
        assertEquals(1, AppServiceFacade.getAdVersion())
        // A known type with another scene, or another type with a known scene, gives null.
        assertNull(AppServiceFacade.getAdConfigJson("gromoreSplash", "splashHotLaunch"))
        assertNull(AppServiceFacade.getAdConfigJson("gromoreFeed", "spashCodeLaunch"))
    }
}
