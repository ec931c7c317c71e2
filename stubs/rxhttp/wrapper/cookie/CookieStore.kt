// Stand-in for RxHttp's rxhttp.wrapper.cookie.CookieStore (library not served): an OkHttp CookieJar
// that keeps cookies per host in memory and in one file per host under the given directory.
package rxhttp.wrapper.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.File

class CookieStore(private val directory: File?) : CookieJar {
    private val cookies = HashMap<String, MutableMap<String, Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val host = load(url)
        cookies.forEach { host[it.name] = it }
        directory?.let { dir ->
            dir.mkdirs()
            File(dir, url.host).writeText(host.values.joinToString("\n"))
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val host = load(url)
        host.values.removeAll { it.expiresAt < System.currentTimeMillis() }
        return host.values.filter { it.matches(url) }
    }

    private fun load(url: HttpUrl): MutableMap<String, Cookie> = cookies.getOrPut(url.host) {
        val file = directory?.let { File(it, url.host) }
        val saved = if (file != null && file.isFile) file.readLines().mapNotNull { Cookie.parse(url, it) } else emptyList()
        saved.associateByTo(LinkedHashMap()) { it.name }
    }
}
