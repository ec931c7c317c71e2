/*
 * Membership purchase screen with a looping banner of scene materials, a horizontal package list,
 * an agreement line with two clickable links, and background music. onCreate sets up the views,
 * then asks the presenter for materials for PRODUCT_ID; the answer comes back through
 * showSceneMaterials, which fills the banner. The get*View overrides supply the contract with this
 * layout's views, and those returning null give none. Music runs on the AudioPlayer singleton: it
 * is paused in onPause, resumed in onResume and released in onDestroy.
 */
package com.fendavo.app.member

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import audio.AudioPlayer
import banner.VipBannerAdapter
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_vip.adapter.BaseVipAdapter
import com.elvivan.module.common.bean.SceneMaterialBean
import com.lxj.xpopup.XPopup
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivityMemberCenterBinding
import com.fendavo.app.popup.JointMemberEquityPopup
import com.zhpan.bannerview.BannerViewPager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.charity.core.aop.SingleClick
import me.charity.core.ext.getColor
import me.charity.core.ext.getColor as getColorCompat
import me.charity.core.ext.startNavigationActivityAndFinish
import me.charity.core.frame.decoration.SpacesItemDecoration

/**
 * Hilt injects memberPackageAdapter during super.onCreate, so it is set before the RecyclerView is
 * wired.
 */
@AndroidEntryPoint
class MemberCenterActivity :
    Hilt_MemberCenterActivity<ActivityMemberCenterBinding, SceneMaterialContract.View, SceneMaterialPresenter>(),
    SceneMaterialContract.View {


    /**
     * One instance serves both as the RecyclerView adapter and as getAdapter's result.
     */
    @Inject
    lateinit var memberPackageAdapter: MemberPackageAdapter

    /**
     * Assigned in onCreate before requestPackages, because showSceneMaterials writes into it when
     * the presenter answers.
     */
    private lateinit var vipBannerViewPager: BannerViewPager<SceneMaterialBean>
    companion object {
        const val PRODUCT_ID = "1056"
    }

    /**
     * Built on first show and reused, since the popup is shown with isDestroyOnDismiss(false).
     */
    private val jointEquityPopup: JointMemberEquityPopup by lazy {
        JointMemberEquityPopup(this)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 ImmersionBar
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        // Offsets the close view so it sits below the status bar.
        ImmersionBar.setTitleBar(this, mBinding.pageFinish)
        
        vipBannerViewPager = mBinding.root.findViewById(R.id.banner_view_pager) as BannerViewPager<SceneMaterialBean>
        // Built once here with no data; showSceneMaterials later calls create again with the list.
        vipBannerViewPager.apply {
                setAutoPlay(true)
                setCanLoop(true)
                setPageStyle(0)
                // Orientation 0 is ViewPager2's horizontal orientation.
                setOrientation(0)
                setUserInputEnabled(true)
                // 8 is View.GONE, so the page indicator is hidden.
                setIndicatorVisibility(8)
                setScrollDuration(1000)
                // Pages advance every 5000 ms, and each transition animates over 1000 ms.
                setInterval(5000)
                setPageMargin(0)
                setRevealWidth(0)
                // Lets the banner follow the activity lifecycle for its autoplay.
                registerLifecycleObserver(lifecycle)
                setAdapter(VipBannerAdapter())
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                    }
                })
            }
         .create()

        mBinding.run {
            recyclerView.layoutManager =
                LinearLayoutManager(this@MemberCenterActivity, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = memberPackageAdapter
            val itemDecoration = SpacesItemDecoration(this@MemberCenterActivity, 0)
            // Items are separated by transparent dp_16 spacing.
            itemDecoration.setParam(
                R.color.transparent,
                me.charity.core.R.dimen.dp_16
            )
            recyclerView.addItemDecoration(itemDecoration)
            rebuildProtocolSpan()
        }
        // Runs after the banner exists, because the reply fills it.
        requestPackages()
        playBgm()
    }

    /**
     * Loads the member-center track into the shared player at volume 0.1 on both channels,
     * prepares it, then starts it. If getMediaPlayer returns null, playback does not start.
     */
    private fun playBgm() {
        AudioPlayer.getInstance().apply {
            setDataSource(this@MemberCenterActivity, R.raw.member_center_bgm)
            setVolume(0.1f, 0.1f)
            prepare()
            setAutoRelease(false)
            getMediaPlayer()?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        AudioPlayer.getInstance().pause()
    }

    override fun onResume() {
        super.onResume()
        AudioPlayer.getInstance().resume()
    }

    override fun onDestroy() {
        // Released before super.onDestroy so the singleton stops holding this screen's track.
        AudioPlayer.getInstance().release()
        super.onDestroy()
    }

    /**
     * 重构协议协议 文字
     */
    private fun rebuildProtocolSpan() {
        mBinding.paymentAgreement.apply {
            val textView = this

            // Builds a grey "开通即同意" prefix followed by two dark clickable titles separated by a
            // grey comma: the user agreement opens type 1 and the privacy policy opens type 2.
            SpanUtils.with(textView)
                .append("开通即同意")
                .setForegroundColor(textView.getColor(R.color.c_999999))
                .append("《用户协议》")
                .setClickSpan(textView.getColor(R.color.c_2f2717), false) {
                    openAgreement(1);
                }
                .append("，")
                .setForegroundColor(textView.getColor(R.color.c_999999))
                .append("《隐私政策》")
                .setClickSpan(textView.getColor(R.color.c_2f2717), false) {
                    openAgreement(2);
                }
                .create()
             // A transparent highlight keeps a tapped link from leaving a colored background.
             textView.setHighlightColor(textView.getColor(android.R.color.transparent))
        }
    }

    @SingleClick
    private fun openAgreement(type : Int) {
        // Passes the type under the "type" key to the agreement route, where 1 is the user
        // agreement and 2 is the privacy policy.
        startNavigationActivityAndFinish(
            routePath = "/servicecenter/entrance/AgreementActivity",
            bundle = bundleOf("type" to type)
        )
    }

    private fun requestPackages() {
        presenter.loadSceneMaterials(PRODUCT_ID)
    }

    /**
     * An empty list leaves the banner unfilled. Otherwise the first material is marked selected
     * before the banner is created with the whole list.
     */
    override fun showSceneMaterials(bannerBeanList: MutableList<SceneMaterialBean>) {
        if (bannerBeanList.isNotEmpty()) {
            bannerBeanList[0].setSelected(true)
            vipBannerViewPager.create(bannerBeanList)
        }
    }

    override fun getHuaweiPayView(): View {
        // The Huawei pay slot is served by the single WeChat pay container.
        return mBinding.singleWxPayContainer
    }

    override fun getSubtitleView(): TextView? {
        return null
    }

    override fun getAvatarView(): androidx.appcompat.widget.AppCompatImageView? {
        return null
    }

    override fun getAgreementColorInt(): Int {
        return getColorCompat(R.color.c_2f2717)
    }

    override fun getAgreementNormalColorInt(): Int {
        return getColorCompat(R.color.c_999999)
    }

    override fun getDoctrineView(): TextView {
        return mBinding.startPay
    }

    override fun getAdapter(): BaseVipAdapter<*> {
        return memberPackageAdapter
    }

    override fun getRecyclerView(): RecyclerView {
        return mBinding.recyclerView
    }

    override fun getWechatPayView(): View {
        return mBinding.wxPayContainer
    }

    override fun getAliPayView(): View {
        return mBinding.aliPayContainer
    }

    override fun getPayTypeHintView(): View {
        // The pay-type hint slot is served by the single Alipay container.
        return mBinding.singleAliPayContainer
    }

    override fun getEntryView(): View? {
        return null
    }

    override fun getTitleView(): TextView? {
        return null
    }

    /**
     * Drawable supplied for the goods image, next to getGoodsImageView's jointMemberBanner.
     */
    override val goodsIconResId: Int get() {
        return R.mipmap.pa_ic_joint_member_default_banner
    }

    override fun getGoodsImageView(): androidx.appcompat.widget.AppCompatImageView {
        return mBinding.jointMemberBanner
    }

    override fun getToggleView(): View {
        return mBinding.paymentAgreementCheckbox
    }

    override fun getAgreementTextView(): androidx.appcompat.widget.AppCompatTextView {
        return mBinding.paymentAgreement
    }

    override fun getCloseView(): View {
        return mBinding.pageFinish
    }

    override fun getUpgradeView(): View? {
        return null
    }

    /**
     * Public entry that shows the same equity popup as showEquityPopup.
     */
    fun showJointMemberEquity(equityPicUrl: String?) {
        showEquityPopup(equityPicUrl)

    }
    override fun showEquityPopup(equityPicUrl: String?) {
        // The URL is set before each show, so a reused popup displays the latest image.
        jointEquityPopup.setEquityPicUrl(equityPicUrl)
        XPopup.Builder(this).isDestroyOnDismiss(false).asCustom(this.jointEquityPopup).show()
    }
}
