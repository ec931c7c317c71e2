package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvivan.instrumentsmaster.MainActivity
import com.therouter.TheRouter
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttpPlugins

/**
 * README's start: boots the manifest's Application and launcher under Robolectric and prints what
 * the launcher shows; with `--channel NAME METHOD [ARG]` it sends that method call on the
 * launcher's engine (in the Dart side's place) and prints the answer; with
 * `--route PATH [key=value...]` it opens the route and prints the screen that opens, once its first
 * requests have finished.
 * Run by scripts/start.sh (kept out of the normal test run).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun start() {
        val args = System.getProperty("start.args").orEmpty().split('\u0001').filter { it.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        show("launcher", launcher)
        when (args.firstOrNull()) {
            "--channel" -> {
                val (name, method) = args[1] to args[2]
                MethodChannel(launcher.flutterEngine.dartExecutor.dartMessenger, name)
                    .invokeMethod(method, args.getOrNull(3), object : MethodChannel.Result {
                        override fun success(result: Any?) = println("answer: $result")
                        override fun error(code: String, message: String?, details: Any?) =
                            println("error: $code $message")
                        override fun notImplemented() = println("not implemented")
                    })
            }
            "--route" -> {
                val navigator = TheRouter.build(args[1])
                args.drop(2).forEach { navigator.withString(it.substringBefore('='), it.substringAfter('=')) }
                navigator.navigation(launcher)
                val started: Intent? = shadowOf(launcher).nextStartedActivity
                if (started == null) {
                    println("no screen opened for ${args[1]}")
                } else {
                    val cls = Class.forName(started.component!!.className).asSubclass(Activity::class.java)
                    show("opened", Robolectric.buildActivity(cls, started).setup().get())
                }
            }
        }
    }

    /** Lets the screen's first requests finish: runs the main looper until no request is under way for a while (10 s at most). */
    private fun settle() {
        val dispatcher = RxHttpPlugins.okClient.dispatcher
        var quiet = 0
        val end = System.currentTimeMillis() + 10_000
        while (quiet < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            quiet = if (dispatcher.runningCallsCount() == 0) quiet + 1 else 0
            Thread.sleep(20)
        }
    }

    private fun show(what: String, activity: Activity) {
        settle()
        println("$what: ${activity.javaClass.name} title=\"${activity.title}\"")
        activity.intent.extras?.let { extras -> extras.keySet().sorted().forEach { println("  extra $it=${extras.get(it)}") } }
        printView(activity.window.decorView, 1)
    }

    private fun printView(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        if (id != null || text.isNotEmpty() || depth == 1) println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), depth + 1)
    }
}
