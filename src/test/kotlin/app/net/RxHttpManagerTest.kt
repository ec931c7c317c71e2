/*
 * Runs the app's RxHttp client against a local BackendServer. start points RxHttpManager at the
 * server, initialises it, and then rebuilds the OkHttp client with a network interceptor that
 * records each request sent and each response body received. The tests cover the token and
 * platform headers, encrypted bodies for paths listed as encrypted, and how a server error or an
 * unparsable body turns into the message errorMessage gives.
 */
package app.net

import org.robolectric.RuntimeEnvironment
import com.fendavo.app.sheetmusic.bean.NotationCategoryGroupBean
import com.fendavo.app.sheetmusic.bean.NotationContentBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import okhttp3.Request
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import server.BackendServer
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class RxHttpManagerTest {
    private lateinit var server: BackendServer
    private val sent = ArrayList<Request>()
    private val received = ArrayList<String>()

    /**
     * dataDir is handed to BackendServer; the parse test writes its own notation.json there.
     */
    private fun start(dataDir: File? = null) {
        server = BackendServer(dataDir).start()
        RxHttpManager.baseUrl = server.baseUrl
        RxHttpManager.init(RuntimeEnvironment.getApplication())
        // Records what goes over the wire, after the app's own client has been set up.
        RxHttpPlugins.init(RxHttpPlugins.okClient.newBuilder().addNetworkInterceptor { chain ->
            sent.add(chain.request())
            // peekBody copies up to Long.MAX_VALUE bytes, so the body stays readable for the app's
            // own parsing, and the copy is taken as it came over the wire.
            chain.proceed(chain.request()).also { received.add(it.peekBody(Long.MAX_VALUE).string()) }
        }.build())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * materialize turns the failure into a notification, so the first item carries the error
     * instead of blockingFirst throwing it.
     */
    private fun <T : Any> Observable<T>.error(): Throwable = materialize().blockingFirst().error!!

    @Test
    fun favouriteGoesThroughTheClientToTheServerAndComesBackAsTheBean() {
        start()
        val login = RxHttp.postJson("/open/common/user/deviceLogin").toObservableResponse<JsonObject>().blockingFirst()
        // Saving the device-login token makes later requests carry it in the token header.
        UserSettings.saveUserToken(login.get("token").asString)

        val bean = RxHttp.postJson("/open/common/notation/favorite").add("resourceId", 2001)
            .toObservableResponse<NotationContentBean>().blockingFirst()

        assertEquals("致爱丽丝", bean.notationTitle)
        assertNotNull(bean.favoriteId)
        assertEquals(login.get("token").asString, sent.last().header("token"))
        assertEquals("Android", sent.last().header("platform"))
    }

    @Test
    fun encryptedPathIsEncodedOnTheWireAndDecodedIntoTheBean() {
        start()
        // Listing the path as encrypted is what makes the client encode the body and set
        // dataDecrypt.
        UserSettings.updateEncryptInterfaces(listOf("/open/common/member/formatCompliance"))

        val rule = RxHttp.postJson("/open/common/member/formatCompliance").add("id", "102").add("type", "1")
            .toObservableResponse<RulePopWindowInfoBean>().blockingFirst()

        assertEquals(102L, rule.id)
        assertEquals("体验期结束后按98.00元自动续费", rule.step2Desc)
        val body = Buffer().also { sent.last().body!!.writeTo(it) }.readUtf8()
        assertEquals("1", sent.last().header("dataDecrypt"))
        // The wire body is a JSON object with a req field that hides the 102 id, and the recorded
        // response does not start like JSON.
        assertTrue(body.startsWith("{\"req\":") && !body.contains("102"))
        assertFalse(received.last().startsWith("{"))
    }

    @Test
    fun serverErrorEndsInTheServersMessage() {
        start()
        val error = RxHttp.get("/open/common/member/goodsDetail").add("id", "999")
            .toObservableResponse<JsonObject>().error()

        assertTrue(error is ServerException)
        assertEquals("商品不存在", error.errorMessage())
    }

    @Test
    fun bodyThatDoesNotFitTheBeanEndsInTheParseMessage() {
        val dir = Files.createTempDirectory("data").toFile()
        // subList holds a string, which does not fit the bean, so parsing fails and yields the
        // parse message.
        File(dir, "notation.json").writeText("""{"categories": [{"id": 1, "categoryName": "流行", "subList": "none"}], "contents": []}""")
        start(dir)

        val error = RxHttp.get("/open/common/notation/category/tree")
            .toObservableResponse<List<NotationCategoryGroupBean>>().error()

        assertEquals("数据解析失败,请稍后再试", error.errorMessage())
    }
}
