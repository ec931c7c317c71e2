/*
 * Builds TheRouter navigators for a path and attaches tracking data collected from a View. The
 * activity and fragment variants only choose the decor view or the fragment's possibly null view,
 * and all variants share addTrack.
 */
package app.track

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.dylanc.tracker.Tracker
import com.therouter.TheRouter
import com.therouter.router.Navigator
import java.io.Serializable

/**
 * 为路由参数自动注入埋点数据
 *
 * track_params：从 View 收集的埋点参数
 * track_thread_nodes：View 上各线程节点的类名列表
 */
object RouterWithTrack {

    /**
     * Lets Java callers reach the singleton through a static method.
     */
    @JvmStatic
    fun getInstance(): RouterWithTrack = this

    fun buildFromActivity(path: String, activity: Activity): Navigator {
        return TheRouter.build(path).addTrack(activity.window.decorView)
    }

    fun buildFromView(path: String, view: View?): Navigator {
        return TheRouter.build(path).addTrack(view)
    }

    fun buildFromFragment(path: String, fragment: Fragment): Navigator {
        return TheRouter.build(path).addTrack(fragment.view)
    }

    fun Navigator.addTrack(view: View?): Navigator {
        val trackParams = view?.let { Tracker.collectTrackParams(it) }
        // If the view is null or the collected params are not Serializable, null is stored under
        // track_params.
        val params = this.withSerializable("track_params", trackParams as? Serializable)
        // 节点列表只记录各节点的类名
        val trackNodes = view?.let { Tracker.collectThreadNodes(it) }?.map { it?.javaClass?.name }?.toString()
        // The node list is rendered by List.toString, for example "[a.B, c.D]", and a null view
        // gives null.
        return params.withString("track_thread_nodes", trackNodes)
    }
}
