/*
 * Shows the VIP payment page as the View half of the VipCenterContract presenter pair. initData
 * asks the presenter for page, carousel and video data, and the View callbacks fill the image
 * carousel, the vertical text banner and the banner video. The many getter overrides give shared
 * code fixed binding views to fill, such as the avatar, title, pay rows and agreement checkbox.
 * initView themes the page through applyPageTheme, sets up the banner and builds the pay-button
 * animator after layout. The lifecycle overrides pause, resume and release the player, cancel that
 * animator and stop the carousel polling.
 */
package com.elvivan.lib_vip.activity

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.AnimatorUtil
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.lib_vip.adapter.RotationImageAdapter as CarouselImageAdapter
import com.elvivan.lib_vip.adapter.TextBannerAdapter as CarouselTextAdapter
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsActivityVipCenterBinding
import com.noober.background.drawable.DrawableCreator
import com.zhpan.bannerview.BannerViewPager
import dagger.hilt.android.AndroidEntryPoint
import app.net.UserSettings
import app.vip.pay.CoverImageBean
import app.vip.pay.TextContentBean
import app.vip.contract.VipCenterContract as KeyboardGroup
import app.vip.presenter.VipCenterPresenter
import me.charity.core.ext.getColor
import me.charity.core.ext.getColor as getViewColor
import me.charity.core.ext.getDimension as getDimension5
import me.charity.core.ext.getDimensionPixelSize as getDimensionPixelSize4
import me.charity.core.ext.loadImage
import me.charity.core.frame.decoration.SpacesItemDecoration
import com.elvivan.lib_vip_res.R as ResR
import me.charity.core.R as CoreR

/**
 * 默认VIP支付主页
 */
@AndroidEntryPoint
class CSVIPCenterActivity :
    Hilt_CSVIPCenterActivity<CsActivityVipCenterBinding, KeyboardGroup.View, VipCenterPresenter>(),
    KeyboardGroup.View {

    /**
     * Stays null until the runnable posted in initView runs, so onDestroy cancels it with a safe
     * call and does nothing if the activity dies first.
     */
    private var startPayAnimator: AnimatorSet? = null

    /**
     * Assigned only in initView; initCarouselText reads it, so a call to that callback before
     * initView throws UninitializedPropertyAccessException.
     */
    private lateinit var mCarouselBanner: BannerViewPager<TextContentBean>

    /**
     * Sends the three requests one after another without waiting for any result; each one is a
     * separate presenter call.
     */
    override fun initData() {
        super.initData()
        presenter.requestPageData()
        presenter.requestCarouselData()
        presenter.requestVideoData()
    }

    /**
     * Like the other get…View overrides, this returns one fixed binding view (here the title is
     * focusUserName), so swapping layouts means updating these mappings.
     */
    override fun getTitleView(): TextView {
        return binding.focusUserName
    }

    override fun getCloseView(): View {
        return binding.pageFinish
    }

    override fun getEntryView(): View {
        return binding.focusRecordLayout
    }

    override fun getSubtitleView(): TextView {
        return binding.focusRecordTime
    }

    override fun getAvatarView(): AppCompatImageView {
        return binding.focusUserAvatar
    }

    override fun getGoodsImageView(): AppCompatImageView {
        return binding.packageInfoImage
    }

    /**
     * An empty list returns at once, leaving the recycler with no layout manager or adapter and
     * with no polling started.
     */
    override fun initCarousel(carouselTextImageBeanList: List<CoverImageBean>) {
        if (carouselTextImageBeanList.isEmpty()) {
            return
        }
        binding.carouselImageRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@CSVIPCenterActivity, RecyclerView.HORIZONTAL, false)
            // Each call adds one more SpacesItemDecoration, using dp_8 for the three spacing
            // arguments and a transparent colour.
            addItemDecoration(SpacesItemDecoration(this@CSVIPCenterActivity, 0).apply {
                setParam(CoreR.color.transparent, CoreR.dimen.dp_8, CoreR.dimen.dp_8, CoreR.dimen.dp_8)
            })
            // toMutableList copies the input, so later changes to the caller's list do not reach
            // the adapter.
            adapter = CarouselImageAdapter(carouselTextImageBeanList.toMutableList())
            // Polling starts only on this path, and onDestroy pairs it with stopPolling.
            startPolling()
        }
    }

    /**
     * An empty list leaves the banner as the no-argument create() in initView built it.
     */
    override fun initCarouselText(carouselTextBeanList: List<TextContentBean>) {
        if (carouselTextBeanList.isEmpty()) {
            return
        }
        // Hands the items to the banner that initView already set up, so orientation, loop and
        // interval settings apply to them.
        mCarouselBanner.create(carouselTextBeanList)
    }

    /**
     * A null bean changes nothing. Otherwise the cover thumbnail is always set, but the player is
     * only built and prepared when SwitchConfigManager.isReloadingShow is on.
     */
    override fun initBannerVideo(bean: ReloadingBean?) {
        if (bean != null) {
            binding.videoPlayer.apply {
                setThumb(bean.coverImage)
                if (SwitchConfigManager.isReloadingShow) {
                    // A new TXVodPlayerWrapper is built on each call that passes the switch check,
                    // and loop and render mode are set before prepare loads the URL.
                    setTXVodPlayer(TXVodPlayerWrapper(this@CSVIPCenterActivity))
                    setLoop(true)
                    setRenderMode(true)
                    prepare(bean.materialUrl)
                }
            }
        }
    }

    override fun getAgreementTextView(): TextView {
        return binding.paymentAgreement
    }

    override fun getToggleView(): View {
        return binding.paymentAgreementCheckbox
    }

    /**
     * Order matters: super.initView runs first, then the theme, then the close icon and video
     * styling, then the banner, and last the deferred animator.
     */
    override fun initView() {
        super.initView()
        applyPageTheme()
        val isHuaweiReviewBuild: Boolean = UserSettings.productId == "1009001"
        binding.apply {
            pageFinish.loadImage(R.mipmap.cs_ic_black_x_close)
            videoPlayer.apply {
                // The video background colour comes from the vip_page_video_bg_color resource and
                // is resolved through the view.
                setbgColor(binding.videoPlayer.getViewColor(ResR.color.vip_page_video_bg_color))
                setThumbImageStyle(ImageView.ScaleType.FIT_XY)
            }
        }

        // Looked up by id from the root, not through a binding field, and kept in the lateinit
        // field for initCarouselText.
        mCarouselBanner = binding.root.findViewById(R.id.carousel_text_banner)
        mCarouselBanner.apply {
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setCanLoop(true)
            setScrollDuration(1000)
            // A configured interval of 0 falls back to 3000 ms. For example, 0 gives 3000 and 5000
            // stays 5000. Any other value, negative ones included, is passed through unchanged.
            setInterval(
                if (SwitchConfigManager.vipCenterTipBannerInterval == 0) {
                    3000
                } else {
                    SwitchConfigManager.vipCenterTipBannerInterval
                }
            )
            // Swiping is off and the indicator is hidden, so the banner only advances on its own
            // timer.
            setUserInputEnabled(false)
            setIndicatorVisibility(View.GONE)
            // Reveal width is 0 on the first side and dp_25 on the second, so only the next item
            // peeks in.
            setRevealWidth(
                0,
                getDimensionPixelSize4(CoreR.dimen.dp_25)
            )
            // Ties the banner's looping to the activity lifecycle, so onPause and onDestroy need
            // no banner-specific calls.
            registerLifecycleObserver(lifecycle)
            setAdapter(CarouselTextAdapter())
            // Builds the banner with no data. Items arrive later through create(list) in
            // initCarouselText.
            create()
        }
        // Posting on startPay waits until it has been laid out, so the animator is built for
        // startPayLayout after measuring.
        binding.startPay.post {
            startPayAnimator = AnimatorUtil.createPayAnimator(
                binding.startPayLayout
            )
        }
    }

    override fun getToggleLabelView(): View {
        return binding.paymentAgreementDesc
    }

    override fun getPayTypeHintView(): View {
        return binding.singleAliPay
    }

    override fun getHuaweiPayView(): View {
        return binding.singleWxPay
    }

    override fun getDoctrineView(): TextView {
        return binding.startPay
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.packageRecyclerView
    }

    /**
     * ImmersionBar.setTitleBar pads titleLayout by the status bar height, so the header is not
     * drawn under it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.setTitleBar(this, binding.titleLayout)
    }

    /**
     * Releases the player, cancels the animator if it was created and stops the polling started in
     * initCarousel.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.videoPlayer.release()
        startPayAnimator?.cancel()
        binding.carouselImageRecyclerView.stopPolling()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    /**
     * The status bar is set up again on every resume with light (non-dark) font, and the player
     * resumes after that.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this, false).statusBarDarkFont(false).init()
        binding.videoPlayer.resume()
    }

    override fun getAliPayView(): View {
        return binding.aliPayLayout
    }

    override fun getWechatPayView(): View {
        return binding.wxPayLayout
    }

    /**
     * This page has no upgrade view, so callers of the nullable contract method get null.
     */
    override fun getUpgradeView(): View? = null

    /**
     * A single flag picks, for every themed view, either the cs_default_ resource set or the other
     * set. The lint suppression covers the resources.getDrawable calls made with a null theme.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun applyPageTheme() {
        // Worked out here from UserSettings.productId compared with a fixed constant, apart from
        // the local in initView.
        val isHuaweiReviewBuild: Boolean = UserSettings.productId == "1006001"

        // The package area and the root use the same background colour, so they read as one
        // surface.
        binding.taocanBgView.apply {
            setBackgroundResource(
                if (isHuaweiReviewBuild) {
                    ResR.color.cs_default_vip_page_bg_color
                } else {
                    ResR.color.vip_page_bg_color
                }
            )
        }

        binding.rootView.apply {
            setBackgroundResource(
                if (isHuaweiReviewBuild) {
                    ResR.color.cs_default_vip_page_bg_color
                } else {
                    ResR.color.vip_page_bg_color
                }
            )
        }

        binding.aliPay.apply {
            val drawableAliPay: Drawable = if (isHuaweiReviewBuild) {
                this@CSVIPCenterActivity.resources.getDrawable(ResR.mipmap.cs_default_vip_ic_ali_pay_black_circle, null)
            } else {
                this@CSVIPCenterActivity.resources.getDrawable(ResR.mipmap.cs_vip_ic_ali_pay_black_circle, null)
            }
            drawableAliPay.apply {
                // setCompoundDrawablesRelative uses each drawable's current bounds, so without
                // setBounds the icon would have zero size and not appear.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            setCompoundDrawablesRelative(drawableAliPay, null, null, null)
            // A ColorStateList, not a single colour, so the label changes colour when the row's
            // selected state changes.
            setTextColor(
                if (isHuaweiReviewBuild) {
                    this@CSVIPCenterActivity.resources.getColorStateList(R.color.cs_default_vip_text_color_select, null)
                } else {
                    this@CSVIPCenterActivity.resources.getColorStateList(R.color.cs_vip_text_color_select, null)
                }
            )
        }
        // The selected and unselected drawables for the aliPay row come as a pair from the same
        // set, so the check mark matches the theme.
        val selectedAliPayDrawable: Drawable = if (isHuaweiReviewBuild) {
            resources.getDrawable(ResR.mipmap.cs_default_vip_ic_pay_type_checked, null)
        } else {
            resources.getDrawable(ResR.mipmap.cs_vip_ic_pay_type_checked, null)
        }
        val unSelectedAliPayDrawable: Drawable = if (isHuaweiReviewBuild) {
            resources.getDrawable(ResR.mipmap.cs_default_vip_ic_pay_type_check, null)
        } else {
            resources.getDrawable(ResR.mipmap.cs_vip_ic_pay_type_check, null)
        }
        // The DrawableCreator selector shows the first drawable when aliPayView is selected and
        // the second otherwise, so selection code only needs to toggle isSelected.
        binding.aliPayView.apply {
            background = DrawableCreator.Builder()
                .setSelectedDrawable(selectedAliPayDrawable.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                })
                .setUnSelectedDrawable(unSelectedAliPayDrawable.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                })
                .build()
        }
        // The single-option row gets a solid fill with dp_8 rounded corners. The colour comes from
        // the wechat_single resource in both sets.
        binding.singleAliPay.apply {
            background = DrawableCreator.Builder()
                .setSolidColor(getColor(
                    if (isHuaweiReviewBuild) {
                        ResR.color.cs_default_vip_page_wechat_single_bg_color
                    } else {
                        ResR.color.vip_page_wechat_single_bg_color
                    }
                ))
                .setCornersRadius(getDimension5(CoreR.dimen.dp_8
                ))
                .build()
        }

        binding.singleAliIcon.apply {
            setImageResource(
                if (isHuaweiReviewBuild) {
                    ResR.mipmap.cs_default_vip_ic_ali_pay_black_circle
                } else {
                    ResR.mipmap.cs_vip_ic_ali_pay_black_circle
                }
            )
        }

        binding.singleAliText.apply {
            setTextColor(getColor(
                if (isHuaweiReviewBuild) {
                    ResR.color.cs_default_vip_page_wechat_single_text_color
                } else {
                    ResR.color.vip_page_wechat_single_text_color
                }
            ))
            // The only compound drawable is the checked icon in the end position, the third
            // argument, with its bounds set as above.
            setCompoundDrawablesRelative(
                null,
                null,
                (if (isHuaweiReviewBuild) {
                    this@CSVIPCenterActivity.resources.getDrawable(ResR.mipmap.cs_default_vip_ic_pay_type_checked, null)
                } else {
                    this@CSVIPCenterActivity.resources.getDrawable(ResR.mipmap.cs_vip_ic_pay_type_checked, null)
                }).apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                null
            )
        }

        // Mirrors the aliPay row block with the wx icons, so a theme change to one row has to be
        // repeated in the other.
        binding.wxPay.apply {
            val drawableWxPay: Drawable = if (isHuaweiReviewBuild) {
                this@CSVIPCenterActivity.resources.getDrawable(ResR.mipmap.cs_default_vip_ic_wx_pay_black_circle, null)
            } else {
                this@CSVIPCenterActivity.resources.getDrawable(ResR.mipmap.cs_vip_ic_wx_pay_black_circle, null)
            }
            drawableWxPay.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            setCompoundDrawablesRelative(drawableWxPay, null, null, null)
            setTextColor(
                if (isHuaweiReviewBuild) {
                    this@CSVIPCenterActivity.resources.getColorStateList(R.color.cs_default_vip_text_color_select, null)
                } else {
                    this@CSVIPCenterActivity.resources.getColorStateList(R.color.cs_vip_text_color_select, null)
                }
            )
        }
        val selectedWxPayDrawable: Drawable = if (isHuaweiReviewBuild) {
            resources.getDrawable(ResR.mipmap.cs_default_vip_ic_pay_type_checked, null)
        } else {
            resources.getDrawable(ResR.mipmap.cs_vip_ic_pay_type_checked, null)
        }
        val unSelectedWxPayDrawable: Drawable = if (isHuaweiReviewBuild) {
            resources.getDrawable(ResR.mipmap.cs_default_vip_ic_pay_type_check, null)
        } else {
            resources.getDrawable(ResR.mipmap.cs_vip_ic_pay_type_check, null)
        }
        // Same selector build as aliPayView: the selected state of wxPayView alone picks the
        // checked or unchecked drawable.
        binding.wxPayView.apply {
            background = DrawableCreator.Builder()
                .setSelectedDrawable(selectedWxPayDrawable.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                })
                .setUnSelectedDrawable(unSelectedWxPayDrawable.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                })
                .build()
        }
        binding.singleWxPay.apply {
            background = DrawableCreator.Builder()
                .setSolidColor(getColor(
                    if (isHuaweiReviewBuild) {
                        ResR.color.cs_default_vip_page_wechat_single_bg_color
                    } else {
                        ResR.color.vip_page_wechat_single_bg_color
                    }
                ))
                .setCornersRadius(getDimension5(CoreR.dimen.dp_8
                ))
                .build()
        }

        binding.singleWxIcon.apply {
            setImageResource(
                if (isHuaweiReviewBuild) {
                    ResR.mipmap.cs_default_vip_ic_wx_pay_black_circle
                } else {
                    ResR.mipmap.cs_vip_ic_wx_pay_black_circle
                }
            )
        }

        // Mirrors singleAliText: themed text colour plus the checked icon at the end position.
        binding.singleWxText.apply {
            setTextColor(
                getColor(
                    if (isHuaweiReviewBuild) {
                        ResR.color.cs_default_vip_page_wechat_single_text_color
                    } else {
                        ResR.color.vip_page_wechat_single_text_color
                    }
                )
            )
            setCompoundDrawablesRelative(
                null,
                null,
                (if (isHuaweiReviewBuild) {
                    this@CSVIPCenterActivity.resources.getDrawable(ResR.mipmap.cs_default_vip_ic_pay_type_checked, null)
                } else {
                    this@CSVIPCenterActivity.resources.getDrawable(ResR.mipmap.cs_vip_ic_pay_type_checked, null)
                }).apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                null
            )
        }

        // maohao1 and maohao2 share one colour pair, so they always match each other.
        binding.maohao1.apply {
            setTextColor(
                getColor(
                    if (isHuaweiReviewBuild) {
                        ResR.color.cs_default_maohao_color
                    } else {
                        ResR.color.maohao_color
                    }
                )
            )
        }

        binding.maohao2.apply {
            setTextColor(
                getColor(
                    if (isHuaweiReviewBuild) {
                        ResR.color.cs_default_maohao_color
                    } else {
                        ResR.color.maohao_color
                    }
                )
            )
        }

        // This view is also returned by getToggleLabelView; here it only gets its themed image.
        binding.paymentAgreementDesc.apply {
            loadImage(
                if (isHuaweiReviewBuild) {
                    ResR.mipmap.cs_default_vip_ic_payment_agreement_desc
                } else {
                    ResR.mipmap.cs_vip_ic_payment_agreement_desc
                }
            )
        }

        val selectedAgreementDrawable: Drawable = if (isHuaweiReviewBuild) {
            resources.getDrawable(ResR.mipmap.cs_default_vip_ic_white_agreement_checked, null)
        } else {
            resources.getDrawable(ResR.mipmap.cs_vip_ic_white_agreement_checked, null)
        }
        val unSelectedAgreementDrawable: Drawable = if (isHuaweiReviewBuild) {
            resources.getDrawable(ResR.mipmap.cs_default_vip_ic_white_agreement_normal, null)
        } else {
            resources.getDrawable(ResR.mipmap.cs_vip_ic_white_agreement_normal, null)
        }
        // The checkbox returned by getToggleView shows the checked drawable when selected, so the
        // agreement state is whatever isSelected holds.
        binding.paymentAgreementCheckbox.apply {
            background = DrawableCreator.Builder()
                .setSelectedDrawable(selectedAgreementDrawable.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                })
                .setUnSelectedDrawable(unSelectedAgreementDrawable.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                })
                .build()
        }
    }
}
