/*
 * Shows a two-button confirmation dialog whose title, message and button labels can be set before
 * or after creation: setters store the value and write it to the view once a binding exists, and
 * onCreate applies whatever was stored. Empty strings are skipped, so the layout's own text stays.
 * Either button dismisses the dialog and then reports through one callback, false for cancel and
 * true for submit. focusButton picks which button gets the gradient style, cancelGone hides
 * cancel, and both reapply as soon as they change.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.elvivan.module.common_new.databinding.CsXpopupCommonMessageBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import me.charity.core.R
import me.charity.core.ext.getColor
import me.charity.core.ext.getDimension

class MessageXPopup(context: Context) : CenterPopupView(context) {
     /**
      * Set at the end of onCreate; before that, setters only store their values.
      */
     private var binding: CsXpopupCommonMessageBinding? = null

    /**
     * When true, cancel gets the gradient background with white text and submit gets the grey
     * style; false swaps them.
     */
    var focusButton = true
        set(value) {
            field = value
            updateButtonStyles()
        }

    private var title: String? = null

    fun setMessageTitle(title: String) {
        this.title = title
        if (!title.isNullOrEmpty())
            binding?.xpopupTitle?.text = this.title
    }

    private var messageContent: String? = null

    fun setMessageContent(message: String) {
        messageContent = message
        if (!message.isNullOrEmpty())
            binding?.message?.text = messageContent
    }

    private var submitContent: String? = null

    fun setSubmitContent(submitContent: String) {
        this.submitContent = submitContent
        if (!submitContent.isNullOrEmpty())
            binding?.xpopupSubmit?.text = this.submitContent
    }

    private var cancelContent: String? = null

    fun setCancelContent(cancelContent: String) {
        this.cancelContent = cancelContent
        if (!cancelContent.isNullOrEmpty())
            binding?.xpopupCancel?.text = this.cancelContent
    }

    /**
     * Hides the cancel button with GONE, leaving only submit.
     */
    var cancelGone: Boolean = false
        set(value) {
            field = value
            updateCancelVisibility()
        }

    private var onMessageClickListener: ((Boolean) -> Unit)? = null

    fun setOnMessageClickListener(listener: ((Boolean) -> Unit)? = null) {
        onMessageClickListener = listener
    }

    /**
     * Built on the first style update and then reused as the two buttons swap styles.
     */
    private var primaryDrawable: Drawable? = null
    private var secondaryDrawable: Drawable? = null

    override fun onCreate() {
        super.onCreate()
        val binding = CsXpopupCommonMessageBinding.bind(popupImplView)

        if (!title.isNullOrEmpty())
            binding.xpopupTitle.text = title

        if (!messageContent.isNullOrEmpty())
            binding.message.text = messageContent

        if (!cancelContent.isNullOrEmpty())
            binding.xpopupCancel.text = cancelContent

        if (!submitContent.isNullOrEmpty())
            binding.xpopupSubmit.text = submitContent

        binding.xpopupCancel.setOnClickListener {
            // dismissWith runs the callback after the dismiss finishes, so the listener sees a
            // closed dialog.
            dismissWith { onMessageClickListener?.invoke(false) }
        }
        binding.xpopupSubmit.setOnClickListener {
            dismissWith { onMessageClickListener?.invoke(true) }
        }

        // Stored only after the views are set up; updateButtonStyles returns early while the
        // binding is null.
        this.binding = binding
        updateButtonStyles()
        updateCancelVisibility()
    }

    fun updateCancelVisibility() {
        binding?.xpopupCancel?.visibility = if (cancelGone) View.GONE else View.VISIBLE
    }

    fun updateButtonStyles() {
        val binding = binding ?: return
        if (primaryDrawable == null) {
            // A horizontal theme gradient with corners from the dp_22 dimension marks the
            // emphasized button.
            primaryDrawable = DrawableCreator.Builder()
                .setCornersRadius(getDimension(R.dimen.dp_22))
                .setGradientColor(
                    getColor(R.color.cs_c_theme_start_color),
                    getColor(R.color.cs_c_theme_end_color)
                )
                .setGradientAngle(0)
                .build()
        }

        if (secondaryDrawable == null) {
            secondaryDrawable = DrawableCreator.Builder()
                .setCornersRadius(getDimension(R.dimen.dp_22))
                .setSolidColor(getColor(com.elvivan.module.common_new.R.color.c_f5f6fa))
                .build()
        }

        if (focusButton) {
            binding.xpopupCancel.background = primaryDrawable
            binding.xpopupSubmit.background = secondaryDrawable
            binding.xpopupCancel.setTextColor(getColor(com.elvivan.module.common_new.R.color.white))
            binding.xpopupSubmit.setTextColor(getColor(com.elvivan.module.common_new.R.color.c_666666))
        } else {
            binding.xpopupCancel.background = secondaryDrawable
            binding.xpopupSubmit.background = primaryDrawable
            binding.xpopupCancel.setTextColor(getColor(com.elvivan.module.common_new.R.color.c_666666))
            binding.xpopupSubmit.setTextColor(getColor(com.elvivan.module.common_new.R.color.white))
        }
    }

    /**
     * Sets all four texts at once; each follows its setter's rule of ignoring empty strings.
     */
    fun setDialogContent(
        title: String,
        message: String,
        cancelContent: String,
        submitContent: String
    ) {
        setMessageTitle(title)
        setMessageContent(message)
        setCancelContent(cancelContent)
        setSubmitContent(submitContent)
    }

    override fun getImplLayoutId(): Int = com.elvivan.module.common_new.R.layout.cs_xpopup_common_message

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0

    override fun onDestroy() {
        super.onDestroy()
        // Releases the click callback so the dialog no longer holds the caller's lambda.
        onMessageClickListener = null
    }

}
