/*
 * Binds a list of member packages into one of three row layouts (types 1, 2 and 3), with a checked
 * highlight, a parsed price text and an optional per-row countdown. A full bind goes from convert
 * to the matching bind*Item method, which resets the row, starts a new timer when countNo is
 * non-zero and posts the price spans. A payload bind goes to bind*Payload, which refreshes only
 * the checked visuals. Running timers are held in two places: countDownTimers, keyed by layout
 * position, and the itemView tag under R.id.package_layout. Each full bind cancels the tagged
 * timer first, and cancelCountDowns cancels everything held in countDownTimers.
 */
package com.elvivan.lib_vip.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.google.gson.reflect.TypeToken
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.ShowPriceTextBean
import com.elvivan.lib_vip.databinding.CsItemMemberPackageHorizontalBinding
import com.elvivan.lib_vip.databinding.CsItemMemberPackageSingleBinding
import com.elvivan.lib_vip.databinding.CsItemMemberPackageTwoBinding
import com.noober.background.drawable.DrawableCreator
import me.charity.core.ext.getColor
import me.charity.core.ext.getColor as getColorCompat
import me.charity.core.ext.getDimension
import me.charity.core.ext.getDrawable
import me.charity.core.ext.setVisibleOrGone
import app.net.UserSettings
import com.elvivan.lib_vip_res.R as ResR
import me.charity.core.R as CoreR

class MemberPackageHorizontalAdapter : BaseVipAdapter<BaseViewHolder>() {
    /**
     * Holds the last timer started for each layout position. Entries are replaced when a position
     * is rebound with a countdown, but they are never removed, so cancelCountDowns reaches every
     * timer still stored here.
     */
    private val countDownTimers = SparseArray<CountDownTimer>()

    // Product "1006001" uses the cs_default_* colours and drawables
    private val defaultStyle: Boolean = UserSettings.productId == "1006001"
    /**
     * This is built on first use. The colours are fixed by defaultStyle, which is read once when
     * the adapter is constructed.
     */
    private val labelBackground: Drawable by lazy {
        return@lazy DrawableCreator.Builder()
            .setCornersRadius(0f, getDimension(CoreR.dimen.dp_10), getDimension(CoreR.dimen.dp_10), getDimension(CoreR.dimen.dp_10))
            .setGradientAngle(0)
            .setGradientColor(
                getColor(if (defaultStyle) ResR.color.cs_default_vip_package_lable_bg_start_color else ResR.color.vip_package_lable_bg_start_color),
                getColor(if (defaultStyle) ResR.color.cs_default_vip_package_lable_bg_end_color else ResR.color.vip_package_lable_bg_end_color)
            ).build()
    }

    /**
     * The type numbers registered here must match the branches in both convert overloads and the
     * value returned by getDefItemViewType. Clicks on package_layout and discount_info are passed
     * on as child clicks.
     */
    init {
        addChildClickViewIds(R.id.package_layout, R.id.discount_info)
        addItemType(1, R.layout.cs_item_member_package_horizontal)
        addItemType(2, R.layout.cs_item_member_package_two)
        addItemType(3, R.layout.cs_item_member_package_single)
    }

    // A single package is always shown with the single-item layout
    override fun getDefItemViewType(position: Int): Int {
        // With two or more items, the type comes from the base adapter. Any value other than 1, 2
        // or 3 gets a layout from nothing registered here and is skipped by convert's when.
        if (data.size == 1) {
            return 3
        } else {
            return super.getDefItemViewType(position)
        }
    }

    /**
     * resolveItem may return null; in that case nothing is bound, and the row keeps whatever the
     * recycled holder last showed.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsListBean) {
        resolveItem(item)?.let {
            when (holder.itemViewType) {
                1 -> bindHorizontalItem(holder, it)
                2 -> bindTwoItem(holder, it)
                3 -> bindSingleItem(holder, it)
            }
        }
    }

    /**
     * This is the partial-update path. It only re-applies checked state, price and animation. It
     * never touches timers, labels or names.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsListBean, payloads: List<Any>) {
        resolveItem(item)?.let {
            when (holder.itemViewType) {
                1 -> bindHorizontalPayload(holder, it, payloads)
                2 -> bindTwoPayload(holder, it, payloads)
                3 -> bindSinglePayload(holder, it, payloads)
            }
        }
    }

    /**
     * Cancels each stored timer but leaves it in the array. A later bind at the same position
     * cancels that timer again before replacing it.
     */
    override fun cancelCountDowns() {
        if (countDownTimers.size() == 0) return
        for (i in 0 until countDownTimers.size()) {
            val countDownTimer = countDownTimers.valueAt(i)
            countDownTimer?.cancel()
        }
    }

    /**
     * Full bind for type 1. Unlike the other two layouts, it puts tagsSub into upgradeText and
     * toggles jiantou and layoutBorad from isUpgrade.
     */
    fun bindHorizontalItem(helper: BaseViewHolder, item: GoodsListBean) {
        val binding = helper.getBinding(CsItemMemberPackageHorizontalBinding::bind)
        // The holder may be recycled from another position, so any timer still attached to this
        // view is stopped before new values are written.
        cancelHolderTimer(helper)
        binding.upgradeText.setTextColor(getColor(if (defaultStyle) ResR.color.cs_default_discount_info_color else ResR.color.discount_info_color))
        binding.packageLabel.setTextColor(getColor(if (defaultStyle) ResR.color.cs_default_package_label_color else ResR.color.package_label_color))
        binding.packageLabel.background = createLabelBackground()
        // INVISIBLE rather than GONE, so an empty label still takes up its space in the row.
        binding.packageLabel.visibility = if (item.tags.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        // Only is_check == 1 counts as checked; 0, 2 or any other value renders unchecked.
        val isChecked = item.is_check == 1
        binding.packageLabel.text = item.tags
        binding.packageLabel.isSelected = isChecked
        binding.packageLayout.background =
            getDrawable(if (isChecked) (if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked else R.drawable.cs_layer_gradient_rectangle_vip_package_checked)
            else (if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check else R.drawable.cs_layer_gradient_rectangle_vip_package_check))
        // Posted so that start/stop runs on the view's queue after this bind returns. The posted
        // code uses the isChecked captured here, not the item's value at run time.
        binding.lightingAnimationView.post(Runnable {
            setHorizontalChecked(binding, isChecked)
        })
        binding.packageTime.setTextColor(getColor(if (defaultStyle) ResR.color.cs_default_package_time_color else ResR.color.package_time_color))
        binding.packageTime.text = item.name
        binding.packageTime.isSelected = isChecked

        // Both views are reset to the same setVisibleOrGone(true) state on every bind, because the
        // recycled views may still carry state from another item. The branch below then adjusts
        // them.
        binding.countDownText.setVisibleOrGone(true)
        binding.discountInfo.setVisibleOrGone(true)
        binding.discountInfo.isSelected = isChecked
        // isUpgrade shows jiantou only when it is false. For layoutBorad it acts together with
        // tagsSub: the flag is true unless the item is an upgrade and has a tagsSub.
        val isUpgrade = item.isUpgrade
        binding.jiantou.setVisibleOrGone(!isUpgrade)
        // countNo 0 means no countdown is running, so tagsSub is shown statically. Any other
        // value, negative included, starts a timer.
        if (item.countNo == 0L) {
            binding.discountInfo.setVisibleOrGone(item.tagsSub.isNullOrEmpty())
            binding.layoutBorad.setVisibleOrGone(!isUpgrade || item.tagsSub.isNullOrEmpty())
            binding.upgradeText.text = item.tagsSub
        } else {
            binding.countDownText.setVisibleOrGone(false)
            // Timers are keyed by layout position. The one already running for this position is
            // cancelled first.
            var countDownTimer = countDownTimers.get(helper.layoutPosition)
            countDownTimer?.cancel()
            // countNo is in seconds; a non-positive duration falls back to ten minutes
            val countNo = item.countNo * 1000
            countDownTimer =
                CountDownTimer(null, if (countNo <= 0L) 10 * 60 * 1000L else countNo, 10)
            // The listener captures both binding and item. Ticks therefore write into whatever
            // view this binding currently shows until the timer is cancelled.
            countDownTimer.setListener(object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Writing the remaining seconds back into the item lets a later full bind
                    // restart the countdown from where it stood instead of from the server value.
                    item.countNo = millisUntilFinished / 1000
                    // The text is really minutes:seconds:hundredths, held in variables named hour,
                    // minute and hs. Example: 125,430 ms gives hs 43, minute 125 % 60 = 5 and hour
                    // 125 / 60 % 60 = 2, so the text is "02:05:43". Minutes wrap at 60.
                    val hs = millisUntilFinished % 1000 / 10
                    val minute = millisUntilFinished / 1000 % 60
                    val hour = millisUntilFinished / 1000 / 60 % 60
                    binding.countDownText.text =
                        ((if (hour < 10) "0$hour" else "" + hour)) + ":" + ((if (minute < 10) "0$minute" else "" + minute)) + ":" + ((if (hs < 10) "0$hs" else "" + hs))
                }

                // countNo is reset to 0 so that any later bind takes the static tagsSub branch.
                // The visibility changes then mirror that branch without needing a rebind.
                override fun onFinish() {
                    countDownTimer?.cancel()
                    item.countNo = 0L
                    binding.countDownText.setVisibleOrGone(true)
                    binding.discountInfo.setVisibleOrGone(item.tagsSub.isNullOrEmpty())
                    binding.layoutBorad.setVisibleOrGone(!isUpgrade || item.tagsSub.isNullOrEmpty())
                    binding.upgradeText.text = item.tagsSub
                }
            })
            countDownTimer.start()
            // The timer is stored in both places. The array is used by cancelCountDowns, and the
            // view tag lets cancelHolderTimer find it when this view is reused at a different
            // position.
            countDownTimers.put(helper.layoutPosition, countDownTimer)
            helper.itemView.setTag(R.id.package_layout, countDownTimer)
        }
        // descLayout's flag is true only when both discountInfo and countDownText end up GONE
        // after the branches above.
        binding.descLayout.setVisibleOrGone(binding.discountInfo.visibility == View.GONE && binding.countDownText.visibility == View.GONE)

        binding.packageDiscountPrice.let {
            // The price text is filled asynchronously. Until the posted task runs, the view keeps
            // its previous text.
            postPriceSpans(it, item.showPrice, isChecked)
        }
    }

    /**
     * Full bind for type 2. It follows the same steps as the horizontal bind, except that tagsSub
     * goes into discountInfo and there is no upgrade handling.
     */
    fun bindTwoItem(helper: BaseViewHolder, item: GoodsListBean) {
        val binding = helper.getBinding(CsItemMemberPackageTwoBinding::bind)
        cancelHolderTimer(helper)
        binding.discountInfo.setTextColor(getColor(if (defaultStyle) ResR.color.cs_default_discount_info_color else ResR.color.discount_info_color))
        binding.packageLabel.setTextColor(getColor(if (defaultStyle) ResR.color.cs_default_package_label_color else ResR.color.package_label_color))
        binding.packageLabel.background = createLabelBackground()
        binding.packageLabel.visibility = if (item.tags.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        val isChecked = item.is_check == 1
        binding.packageLabel.text = item.tags
        binding.packageLabel.isSelected = isChecked
        binding.packageLayout.background =
            getDrawable(if (isChecked) (if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked else R.drawable.cs_layer_gradient_rectangle_vip_package_checked)
            else (if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check else R.drawable.cs_layer_gradient_rectangle_vip_package_check))
        binding.lightingAnimationView.post(Runnable {
            setTwoChecked(binding, isChecked)
        })
        binding.packageTime.setTextColor(getColor(if (defaultStyle) ResR.color.cs_default_package_time_color else ResR.color.package_time_color))
        binding.packageTime.text = item.name
        binding.packageTime.isSelected = isChecked

        binding.countDownText.setVisibleOrGone(true)
        binding.discountInfo.setVisibleOrGone(true)
        binding.discountInfo.isSelected = isChecked
        // Same rule as the horizontal row: 0 shows tagsSub in discountInfo, and any other value
        // starts a countdown.
        if (item.countNo == 0L) {
            binding.discountInfo.setVisibleOrGone(item.tagsSub.isNullOrEmpty())
            binding.discountInfo.text = item.tagsSub
        } else {
            binding.countDownText.setVisibleOrGone(false)
            var countDownTimer = countDownTimers.get(helper.layoutPosition)
            countDownTimer?.cancel()
            // countNo is in seconds; a non-positive duration falls back to ten minutes
            val countNo = item.countNo * 1000
            countDownTimer =
                CountDownTimer(null, if (countNo <= 0L) 10 * 60 * 1000L else countNo, 10)
            countDownTimer.setListener(object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Remaining seconds are written back into the item, as in the horizontal row,
                    // so a rebind resumes from this point.
                    item.countNo = millisUntilFinished / 1000
                    val hs = millisUntilFinished % 1000 / 10
                    val minute = millisUntilFinished / 1000 % 60
                    val hour = millisUntilFinished / 1000 / 60 % 60
                    binding.countDownText.text =
                        ((if (hour < 10) "0$hour" else "" + hour)) + ":" + ((if (minute < 10) "0$minute" else "" + minute)) + ":" + ((if (hs < 10) "0$hs" else "" + hs))
                }

                override fun onFinish() {
                    countDownTimer?.cancel()
                    item.countNo = 0L
                    binding.countDownText.setVisibleOrGone(true)
                    binding.discountInfo.setVisibleOrGone(item.tagsSub.isNullOrEmpty())
                    binding.discountInfo.text = item.tagsSub
                }
            })
            countDownTimer.start()
            // Stored under the layout position and tagged on the view, so cancelCountDowns and
            // cancelHolderTimer can each reach this timer.
            countDownTimers.put(helper.layoutPosition, countDownTimer)
            helper.itemView.setTag(R.id.package_layout, countDownTimer)
        }
        binding.descLayout.setVisibleOrGone(binding.discountInfo.visibility == View.GONE && binding.countDownText.visibility == View.GONE)

        binding.packageDiscountPrice.let {
            postPriceSpans(it, item.showPrice, isChecked)
        }
    }

    /**
     * Full bind for type 3, used whenever the list has exactly one item. It also shows a
     * struck-through original price, and it leaves descLayout alone.
     */
    fun bindSingleItem(helper: BaseViewHolder, item: GoodsListBean) {
        val binding = helper.getBinding(CsItemMemberPackageSingleBinding::bind)
        cancelHolderTimer(helper)
        binding.discountInfo.setTextColor(getColor(if (defaultStyle) ResR.color.cs_default_discount_info_color else ResR.color.discount_info_color))
        binding.packageLabel.setTextColor(getColor(if (defaultStyle) ResR.color.cs_default_package_label_color else ResR.color.package_label_color))
        // This label gets a newly built drawable on every bind, as do the horizontal and two-item
        // layouts.
        binding.packageLabel.background = createLabelBackground()
        binding.packageLabel.visibility = if (item.tags.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        val isChecked = item.is_check == 1
        binding.packageLabel.text = item.tags
        binding.packageLabel.isSelected = isChecked
        binding.packageLayout.background =
            getDrawable(if (isChecked) (if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked else R.drawable.cs_layer_gradient_rectangle_vip_package_checked)
            else (if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check else R.drawable.cs_layer_gradient_rectangle_vip_package_check))
        binding.lightingAnimationView.post(Runnable {
            setSingleChecked(binding, isChecked)
        })
        binding.packageTime.setTextColor(getColor(if (defaultStyle) ResR.color.cs_default_package_time_color else ResR.color.package_time_color))
        binding.packageTime.text = item.name
        binding.packageTime.isSelected = isChecked

        // The strike-through flag is OR-ed into the existing paint flags, so rebinding more than
        // once has the same effect as doing it once.
        binding.packageOriginPrice.paintFlags = binding.packageOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val discountPrice = item.discountPrice
        // Only a non-null, strictly positive BigDecimal takes this branch. Zero, negative or null
        // values call setVisibleOrGone(true) instead and leave the old text in place.
        if (discountPrice != null && discountPrice.signum() > 0) {
            binding.packageOriginPrice.setVisibleOrGone(false)
            binding.packageOriginPrice.text =
                "原价¥" + discountPrice.stripTrailingZeros().toPlainString()
        } else {
            binding.packageOriginPrice.setVisibleOrGone(true)
        }

        binding.countDownText.setVisibleOrGone(true)
        binding.discountInfo.setVisibleOrGone(true)
        binding.discountInfo.isSelected = isChecked
        // As in the other layouts, a countNo of 0 means static tagsSub text.
        if (item.countNo == 0L) {
            binding.discountInfo.setVisibleOrGone(item.tagsSub.isNullOrEmpty())
            binding.discountInfo.text = item.tagsSub
        } else {
            binding.countDownText.setVisibleOrGone(false)
            var countDownTimer = countDownTimers.get(helper.layoutPosition)
            countDownTimer?.cancel()
            // countNo is in seconds; a non-positive duration falls back to ten minutes
            val countNo = item.countNo * 1000
            countDownTimer =
                CountDownTimer(null, if (countNo <= 0L) 10 * 60 * 1000L else countNo, 10)
            countDownTimer.setListener(object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // This tick handler keeps item.countNo in step with the timer for later
                    // rebinds.
                    item.countNo = millisUntilFinished / 1000
                    val hs = millisUntilFinished % 1000 / 10
                    val minute = millisUntilFinished / 1000 % 60
                    val hour = millisUntilFinished / 1000 / 60 % 60
                    binding.countDownText.text =
                        ((if (hour < 10) "0$hour" else "" + hour)) + ":" + ((if (minute < 10) "0$minute" else "" + minute)) + ":" + ((if (hs < 10) "0$hs" else "" + hs))
                }

                override fun onFinish() {
                    countDownTimer?.cancel()
                    // Resets the item so that the single row also falls back to static tagsSub
                    // text on its next bind.
                    item.countNo = 0L
                    binding.countDownText.setVisibleOrGone(true)
                    binding.discountInfo.setVisibleOrGone(item.tagsSub.isNullOrEmpty())
                    binding.discountInfo.text = item.tagsSub
                }
            })
            countDownTimer.start()
            // The tag is cleared by cancelHolderTimer the next time this holder is bound.
            countDownTimers.put(helper.layoutPosition, countDownTimer)
            helper.itemView.setTag(R.id.package_layout, countDownTimer)
        }
        binding.packageDiscountPrice.let {
            postPriceSpans(it, item.showPrice, isChecked)
        }
    }

    /**
     * The payload's content is never read. Each entry repeats the same refresh, and an empty list
     * does nothing. The binding is looked up inside the loop, once per payload.
     */
    fun bindHorizontalPayload(helper: BaseViewHolder, item: GoodsListBean, payloads: List<Any>) {
        payloads.forEach {
            val binding = helper.getBinding(CsItemMemberPackageHorizontalBinding::bind)
            binding.packageLayout.background =
                getDrawable(if (item.is_check == 1) {
                    if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked else R.drawable.cs_layer_gradient_rectangle_vip_package_checked
                } else {
                    if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check else R.drawable.cs_layer_gradient_rectangle_vip_package_check
                })
            binding.packageTime.isSelected = (item.is_check == 1)
            binding.discountInfo.isSelected = (item.is_check == 1)
            binding.packageDiscountPrice.let {
                postPriceSpans(it, item.showPrice, (item.is_check == 1))
            }
            // This runnable reads item.is_check when it runs, not when it is posted. The last
            // selection state set before that moment therefore decides whether the lighting
            // starts.
            binding.lightingAnimationView.post(object : Runnable {
                override fun run() {
                    playHorizontalCheckAnim(binding, item)
                }
            })
        }
    }

    /**
     * This is the type 2 counterpart of bindHorizontalPayload. It applies the same background,
     * selection, price and animation refresh for each payload entry.
     */
    fun bindTwoPayload(helper: BaseViewHolder, item: GoodsListBean, payloads: List<Any>) {
        payloads.forEach {
            val binding = helper.getBinding(CsItemMemberPackageTwoBinding::bind)
            binding.packageLayout.background =
                getDrawable(if (item.is_check == 1) {
                    if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked else R.drawable.cs_layer_gradient_rectangle_vip_package_checked
                } else {
                    if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check else R.drawable.cs_layer_gradient_rectangle_vip_package_check
                })
            binding.packageTime.isSelected = (item.is_check == 1)
            binding.discountInfo.isSelected = (item.is_check == 1)
            binding.packageDiscountPrice.let {
                postPriceSpans(it, item.showPrice, (item.is_check == 1))
            }
            binding.lightingAnimationView.post(object : Runnable {
                override fun run() {
                    playTwoCheckAnim(binding, item)
                }
            })
        }
    }

    /**
     * This is the type 3 counterpart of the other payload binders. The original-price line and the
     * countdown are left as they were.
     */
    fun bindSinglePayload(helper: BaseViewHolder, item: GoodsListBean, payloads: List<Any>) {
        payloads.forEach {
            val binding = helper.getBinding(CsItemMemberPackageSingleBinding::bind)
            binding.packageLayout.background =
                getDrawable(if (item.is_check == 1) {
                    if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_checked else R.drawable.cs_layer_gradient_rectangle_vip_package_checked
                } else {
                    if (defaultStyle) R.drawable.cs_default_layer_gradient_rectangle_vip_package_check else R.drawable.cs_layer_gradient_rectangle_vip_package_check
                })
            binding.packageTime.isSelected = (item.is_check == 1)
            binding.discountInfo.isSelected = (item.is_check == 1)
            binding.packageDiscountPrice.let {
                postPriceSpans(it, item.showPrice, (item.is_check == 1))
            }
            binding.lightingAnimationView.post(object : Runnable {
                override fun run() {
                    playSingleCheckAnim(binding, item)
                }
            })
        }
    }

    /**
     * showPrice is a JSON array of ShowPriceTextBean parts. Each part's text is appended with the
     * discount-price colour and the font size it names. The isSelected argument does not change
     * the output.
     */
    @SuppressLint("DiscouragedApi")
    fun postPriceSpans(priceText: AppCompatTextView, showPrice: String?, isSelected: Boolean) {
        // A null or empty showPrice returns at once and leaves the previous text untouched.
        if (showPrice.isNullOrEmpty()) return
        // The try covers only the post call. Parsing and span building happen later, when the
        // posted Runnable runs on the view's queue.
        try {
            priceText.post(object : Runnable {
                override fun run() {
                    val spanUtils = SpanUtils.with(priceText)
                    // The TypeToken keeps the generic List<ShowPriceTextBean> type, so Gson builds
                    // bean instances rather than maps.
                    val list = GsonUtils.fromJson<List<ShowPriceTextBean>>(showPrice, object : TypeToken<List<ShowPriceTextBean>?>() {}.type)
                    list.forEach {
                        // Each part's size names a dimen resource "sp_<size>"
                        val dimenRes = context.resources.getIdentifier("sp_" + it.size, "dimen", context.packageName)
                        spanUtils.append(it.text)
                            .setForegroundColor(context.getColorCompat(if (defaultStyle) ResR.color.cs_default_package_discount_price_color else ResR.color.package_discount_price_color))
                            .setFontSize(context.resources.getDimensionPixelSize(dimenRes))
                    }
                    // With SpanUtils.with(priceText), create() sets the built spannable onto
                    // priceText itself.
                    spanUtils.create()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used by the payload path. It reads the current is_check from the item, so it reflects state
     * changed after the bind.
     */
    private fun playSingleCheckAnim(binding: CsItemMemberPackageSingleBinding, item: GoodsListBean) {
        val lighting = binding.lightingAnimationView
        if (item.is_check == 1) {
            lighting.start()
        } else {
            lighting.stop()
        }
    }

    /**
     * Used by the full bind. It gets the checked state as captured before the post.
     */
    private fun setSingleChecked(binding: CsItemMemberPackageSingleBinding, checked: Boolean) {
        val lighting = binding.lightingAnimationView
        if (checked) {
            lighting.start()
        } else {
            lighting.stop()
        }
    }

    /**
     * Undoes what the bind methods attach under R.id.package_layout. A missing or non-timer tag is
     * ignored, and the tag is cleared either way.
     */
    private fun cancelHolderTimer(helper: BaseViewHolder) {
        (helper.itemView.getTag(R.id.package_layout) as? CountDownTimer)?.cancel()
        helper.itemView.setTag(R.id.package_layout, null)
    }

    /**
     * Builds a new label drawable on each call, using the same corners, angle and defaultStyle
     * colours as labelBackground. Each bound label therefore gets its own drawable instance.
     */
    fun createLabelBackground(): Drawable {
        return DrawableCreator.Builder()
            .setCornersRadius(0f, getDimension(CoreR.dimen.dp_10), getDimension(CoreR.dimen.dp_10), getDimension(CoreR.dimen.dp_10))
            .setGradientAngle(0)
            .setGradientColor(
                getColor(if (defaultStyle) ResR.color.cs_default_vip_package_lable_bg_start_color else ResR.color.vip_package_lable_bg_start_color),
                getColor(if (defaultStyle) ResR.color.cs_default_vip_package_lable_bg_end_color else ResR.color.vip_package_lable_bg_end_color)
            ).build()
    }

    /**
     * This is the type 1 payload version. The checked flag is read from the item when the posted
     * runnable runs.
     */
    private fun playHorizontalCheckAnim(binding: CsItemMemberPackageHorizontalBinding, item: GoodsListBean) {
        val lighting = binding.lightingAnimationView
        if (item.is_check == 1) {
            lighting.start()
        } else {
            lighting.stop()
        }
    }

    /**
     * This is the type 1 full-bind version. It uses the flag captured at bind time.
     */
    private fun setHorizontalChecked(binding: CsItemMemberPackageHorizontalBinding, checked: Boolean) {
        val lighting = binding.lightingAnimationView
        if (checked) {
            lighting.start()
        } else {
            lighting.stop()
        }
    }

    /**
     * This is the type 2 payload version. It follows the same start/stop rule on is_check == 1.
     */
    private fun playTwoCheckAnim(binding: CsItemMemberPackageTwoBinding, item: GoodsListBean) {
        val lighting = binding.lightingAnimationView
        if (item.is_check == 1) {
            lighting.start()
        } else {
            lighting.stop()
        }
    }

    /**
     * This is the type 2 full-bind version, driven by the captured checked flag.
     */
    private fun setTwoChecked(binding: CsItemMemberPackageTwoBinding, checked: Boolean) {
        val lighting = binding.lightingAnimationView
        if (checked) {
            lighting.start()
        } else {
            lighting.stop()
        }
    }
}
