/*
 * Reuses one Dialog and its message TextView. show builds them only when there is none yet or the
 * owner activity has changed, then sets the text and cancelability and shows the dialog. dismiss
 * closes it only while it is showing.
 */
package loading

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * One loading dialog (spinner and message) over an activity; show again replaces the message.
 */
class LoadingHelper {
    private var dialog: Dialog? = null
    private var messageView: TextView? = null

    fun show(activity: Activity, msg: String?, cancelable: Boolean) {
        // A finishing or destroyed activity can't host a window, so the call does nothing.
        if (activity.isFinishing || activity.isDestroyed) return
        val current = dialog
        // Rebuilds when the dialog belongs to another activity, compared by reference. The old
        // dialog is dismissed first so it does not stay on screen.
        if (current == null || current.ownerActivity !== activity) {
            current?.dismiss()
            val text = TextView(activity)
            val content = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(ProgressBar(activity))
                addView(text)
            }
            messageView = text
            dialog = Dialog(activity).apply {
                ownerActivity = activity
                setContentView(content)
            }
        }
        // A null msg leaves the text view empty. cancelable is applied on every show, not only
        // when the dialog is created.
        messageView?.text = msg
        dialog?.setCancelable(cancelable)
        dialog?.show()
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
