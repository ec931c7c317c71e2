/*
 * Shows a swipeable guide flow and then decides where the user goes next. onCreate reads the page
 * list from the intent. It leaves at once if the list is empty; otherwise initView hooks the
 * subclass's ViewPager2. Each page selection reports show events and restarts a countdown that
 * moves one page forward when it ends. Every exit path (the back key, dragging past the last page,
 * or the last-page timer) runs openNextPage, which stores the chosen bean and then runs
 * fetchGuideConfig. fetchGuideConfig may finish directly, or fetch a material list whose first
 * item picks the route.
 */
package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.launch.startMainActivity
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationActivityAndFinish
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.util.LocalFlagMmkvUtil
import com.gyf.immersionbar.ImmersionBar
import com.rxjava.rxlife.lifeOnMain
import manager.AdManager
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import rxhttp.wrapper.param.RxHttp

abstract class BaseGuidePageActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    /**
     * Set only in onCreate; goToNextPage and the scroll callback dereference it with !!, so they
     * depend on onCreate having filled it before initView.
     */
    var guidePages: List<ReloadingBean>? = null
    private fun fetchGuideConfig() {
        if (!SwitchConfigManager.canUninstallRetain) {
            ShortcutHelper.removeAllShortcuts(this@BaseGuidePageActivity)
        }
        val canOpenScreenPay = SwitchConfigManager.canOpenScreenPay
        // 未知的测试模式按测试模式处理
        val test2 = AdManager.appStartup()?.isTestMode() != false
        // Example: the switch is on, isTestMode() is false and appLanuchTimes is 1, so the
        // activity finishes without routing.
        if (!canOpenScreenPay || (!test2 && LocalFlagMmkvUtil.appLanuchTimes <= 1)) {
            finish()
            return
        }

        ShortcutHelper.pushDynamicShortcuts(
            this,
            ShortcutHelper.shortcutInfos
        )
        // A subclass that keeps the default null sceneId requests scene "1028".
        RxHttp.get("/open/common/scene/material/list")
            .addParam("sceneId", sceneId?: "1028")
            .toObservableResponseList(ReloadingBean::class.java)
            .lifeOnMain(this@BaseGuidePageActivity)
            .subscribe({ data ->
                if (data.isEmpty()) {
                    finish()
                    return@subscribe
                }
                // Only the first element decides the route: an empty path opens the main activity,
                // a path opens that route for non-members, and members just finish.
                val openRoute = data[0].resolvedRoutePath
                if (openRoute.isNullOrEmpty()) {
                    this@BaseGuidePageActivity.startMainActivity(bundleOf(
                        "orderFrom" to "guide_page",
                        "isStartFromGuide" to true,
                    ), true)
                } else if (!UserInfoManager.isMember) {
                    // 打开路由
                    data[0].openRoute(this@BaseGuidePageActivity, bundleOf(
                        "orderFrom" to "guide_page",
                        "isStartFromGuide" to true,
                    ), true)
                } else {
                    finish()
                }
            }, {
                // Any request error closes the activity without navigating anywhere.
                finish()
            })
    }

    open val sceneId: String?
        get() = null

    /**
     * When this is null, initView and goToNextPage do nothing.
     */
    abstract val viewPager: ViewPager2?

    private fun goToNextPage() {
        val vp = viewPager ?: return
        val currentItem = vp.currentItem
        // On the last page the timer leaves only if guideLastPageAutoSkipSec is set. On earlier
        // pages, moving forward fires onPageSelected, which restarts the timer, so pages chain
        // automatically.
        if (currentItem == this.guidePages!!.size - 1) {
            if (SwitchConfigManager.guideLastPageAutoSkipSec) {
                openNextPage()
            }
        } else {
            vp.currentItem = vp.currentItem + 1
        }
    }

    /**
     * The duration is read from guideAutoSkipSec when the timer is first used, e.g. 5 gives 5000
     * ms with 1000 ms ticks.
     */
    private val countDownHolder = lazy {
        CountDownTimer(lifecycle, SwitchConfigManager.guideAutoSkipSec * 1000L, 1000)
            .apply {
                setListener(object : CountDownTimer.TimerListener {
                    override fun onFinish() {
                        goToNextPage()
                    }
                })
            }
    }

    private val countDownTimer by countDownHolder

    @SingleClick
    fun openNextPage(guideFunctionBean: ReloadingBean? = null) {
        LocalFlagMmkvUtil.guideFunctionBean = guideFunctionBean
        fetchGuideConfig()
    }

    open fun onPageShown(position: Int) {
        reportGuidePageShow(position)
    }
    fun reportGuidePageShow(position: Int) {
        // Positions 0 and 1 get their own names and every later position shares the third. The
        // second event sends position + 1, e.g. position 4 gives page 5.
        val eventName = when (position) {
            0 -> "show_guide_page_1"
            1 -> "show_guide_page_2"
            else -> "show_guide_page_3"
        }

        val eventBean = CSCustomEventBean()
        eventBean.eventName = eventName
        AdManager.eventReporter()
            ?.uploadCustomEvent(this, eventBean, false, null)
        AdManager.eventReporter()?.reportEventObject(
            this,
            "guide_page.show",
            linkedMapOf(
                "page" to position + 1
            )
        )
    }

    open fun initView() {
        viewPager?.apply {
            // Keeps ViewPager2 from restoring its saved page when the activity is recreated.
            isSaveEnabled = false

            // 注册页面变化回调
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private var isDragging = false

                // On the last page, DRAGGING then IDLE means a pull past the end and triggers
                // openNextPage. DRAGGING then SETTLING clears the flag, so a real swipe back does
                // not exit.
                override fun onPageScrollStateChanged(state: Int) {
                    val vp = viewPager ?: return
                    if (vp.currentItem == guidePages!!.size - 1) {
                        when (state) {
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                isDragging = true
                            }

                            ViewPager2.SCROLL_STATE_IDLE -> {
                                // 只有在之前是拖拽状态时才切换页面
                                if (isDragging) {
                                    openNextPage()
                                }
                            }

                            ViewPager2.SCROLL_STATE_SETTLING -> {
                                isDragging = false
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    onPageShown(position)

                    // A value of zero or below disables auto-advance; cancel then start restarts
                    // the full duration on each selection.
                    if (SwitchConfigManager.guideAutoSkipSec > 0) {
                        countDownTimer.cancel()
                        countDownTimer.start()
                    }
                }
            })
        }
    }

    override fun onBackPressed() {
        // Back never pops the activity directly; it takes the same exit path as finishing the
        // guide.
        openNextPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE is added only when both recording switches are off.
        if (!SwitchConfigManager.isScreenRecordingOn) {
            if (!SwitchConfigManager.isKolScreenRecordingOn) {
                // 禁止截屏和录屏
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        ImmersionBar.with(this, false).apply {
            this.statusBarDarkFont(false)
            this.init()
        }
        // An unchecked cast; a missing extra yields null.
        guidePages = intent.getSerializableExtra("guidePageList") as List<ReloadingBean>?
        if (guidePages.isNullOrEmpty()) {
            val appServiceProxy = AdManager.appService()
            // A missing or empty list skips the guide entirely and finishes.
            startNavigationActivityAndFinish(appServiceProxy?.getAppId()!!, finish = true)
        } else {
            initView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the timer was never used, this access creates it only to cancel it.
        countDownTimer.cancel()
    }

}
