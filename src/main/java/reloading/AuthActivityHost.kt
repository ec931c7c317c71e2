package reloading

import android.app.Activity
import com.elvivan.lib_common_new.bean.ReloadingBean

/** The view of ReloadingListPresenter: its activity, and the scene material found (or null). */
interface AuthActivityHost {
    fun getActivity(): Activity
    fun onMaterialReceived(bean: ReloadingBean?)
}
