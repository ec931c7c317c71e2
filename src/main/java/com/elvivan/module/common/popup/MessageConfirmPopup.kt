/*
 * Confirmation dialog with a title, a message and two buttons, built on the immersive centered
 * popup. Texts and the focus choice are kept in fields, and the update methods push them to the
 * view binding. Calls made before onCreate only store values, because the binding is still null
 * then; onCreate replays them all once the layout is bound. A button click dismisses the popup and
 * then runs that button's listener.
 */
package com.elvivan.module.common.popup

import android.content.Context
import android.view.View
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.elvivan.module.common.R
import com.elvivan.module.common.databinding.PopupPaMessageConfirmBinding

/**
 * 简单信息提示
 */
class MessageConfirmPopup(context: Context) : BaseCenterPopup(context),
    View.OnClickListener {

    private var onRightButtonClickListener: (() -> Unit)? = null
    private var onLeftButtonClickListener: (() -> Unit)? = null

    /**
     * A null text is never written, so the layout's own text stays until a value is set.
     */
    private var messageTitle: String? = null
    private var messageContent: String? = null
    private var leftButtonContent: String? = null
    private var rightButtonContent: String? = null

    /**
     * True selects the left (cancel) button and false selects the right (confirm) one.
     */
    private var focusButton: Boolean = true

    private var binding: PopupPaMessageConfirmBinding? = null

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pa_message_confirm
    }

    override fun onCreate() {
        super.onCreate()

        // Binds the view inflated from getImplLayoutId and routes both buttons to onClick.
        val binding = PopupPaMessageConfirmBinding.bind(popupImplView)
        binding.popupCancel.setOnClickListener(this)
        binding.popupConfirm.setOnClickListener(this)
        this.binding = binding

        updateTitle()
        updateMessageText()
        updateLeftButton()
        updateRightButton()
        updateFocusState()
    }

    /**
     * If the popup is bound, this re-selects the buttons at once; otherwise onCreate applies the
     * stored choice.
     */
    fun setFocusButton(isFocusLeftButton: Boolean) {
        focusButton = isFocusLeftButton
        updateFocusState()
    }

    private fun updateFocusState() {
        binding?.let {
            it.popupCancel.isSelected = focusButton
            it.popupConfirm.isSelected = !focusButton
        }
    }

    /**
     * Unlike the single setters, this replaces all four texts and then pushes each one to the
     * view.
     */
    fun updateContent(
        title: String, message: String, leftButtonContent: String,
        rightButtonContent: String
    ) {
        messageTitle = title
        messageContent = message
        this.leftButtonContent = leftButtonContent
        this.rightButtonContent = rightButtonContent

        updateTitle()
        updateMessageText()
        updateLeftButton()
        updateRightButton()
    }

    fun setOnLeftButtonClickListener(block: () -> Unit) {
        onLeftButtonClickListener = block
    }

    fun setOnRightButtonClickListener(block: () -> Unit) {
        onRightButtonClickListener = block
    }

    fun setMessageTitle(title: String) {
        messageTitle = title
        updateTitle()
    }

    fun setMessageContent(message: String) {
        messageContent = message
        updateMessageText()
    }

    fun setLeftButtonContent(leftButtonContent: String) {
        this.leftButtonContent = leftButtonContent
        updateLeftButton()
    }

    fun setRightButtonContent(rightButtonContent: String) {
        this.rightButtonContent = rightButtonContent
        updateRightButton()
    }

    /**
     * Each update method does nothing when its text is null or when the popup is not yet bound.
     */
    fun updateTitle() {
        messageTitle?.let {
            binding?.popupTitle?.text = it
        }
    }

    fun updateMessageText() {
        messageContent?.let {
            binding?.messageContent?.text = it
        }
    }

    fun updateLeftButton() {
        leftButtonContent?.let {
            binding?.popupCancel?.text = it
        }
    }

    fun updateRightButton() {
        rightButtonContent?.let {
            binding?.popupConfirm?.text = it
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        // 先关闭弹窗，关闭后再回调对应按钮的监听
        when (v?.id) {
            R.id.popup_confirm -> dismissWith { onRightButtonClickListener?.invoke() }
            R.id.popup_cancel -> dismissWith { onLeftButtonClickListener?.invoke() }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the listeners releases whatever the lambdas captured once the popup is
        // destroyed.
        onLeftButtonClickListener = null
        onRightButtonClickListener = null
    }
}
