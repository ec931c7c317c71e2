package callback

import androidx.activity.result.ActivityResult
import com.elvivan.lib_common_new.bean.ReloadingBean

/** What AuthAfterUtil reports to its caller: the material unlocked or not, and its popups' course. */
interface AuthAfterListener {
    fun onAuthSuccess(functionId: Long, bean: ReloadingBean?)
    fun onAuthFailed(message: String?)
    fun onPopupShow()
    fun onPopupDismiss()
    fun onRetainSave()
    fun onRetainDismiss()
    fun onActivityResult(result: ActivityResult)
}
