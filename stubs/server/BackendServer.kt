// Stand-in for the app's backend, which can't be had: a local HTTP server (JDK httpserver) on
// 127.0.0.1 serving the paths the app calls. Answers are computed from the request, from the data
// files in server/data/ and from state kept for the run (devices, users, favourites, orders).
// It speaks the app's envelope {"code","msg","data"} and the encoding of encrypted interfaces
// (header dataDecrypt: 1; "req" holds the Base64 of the parameters; the answer is Base64 too).
// Orders are created unpaid; nothing here ever marks one paid. Sheet music pictures are URLs on this
// server, which draws each as a plain placeholder (one solid shape, its colour told by the path).
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO

class BackendServer(private val dataDir: File? = null) {

    class ApiError(val code: Int, message: String, val data: JsonElement? = null) : Exception(message)

    class Call(val method: String, val path: String, val params: JsonObject, val headers: Map<String, String>, val user: JsonObject?) {
        fun str(key: String): String? = params.get(key)?.takeUnless { it.isJsonNull }?.asString
        fun long(key: String): Long? = str(key)?.toLongOrNull()
        fun need(key: String): String = str(key) ?: throw ApiError(500, "缺少参数 $key")
        fun needUser(): JsonObject = user ?: throw ApiError(401, "登录已失效，请重新登录")
    }

    private val gson = Gson()
    private val ids = AtomicLong(1000)
    private val users = HashMap<String, JsonObject>()          // token -> user
    private val favourites = HashMap<String, MutableMap<Long, Long>>() // userId -> resourceId -> favoriteId
    private val orders = LinkedHashMap<String, JsonObject>()
    private val events = ArrayList<JsonObject>()
    private val routes = HashMap<String, (Call) -> JsonElement>()
    private var http: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${http!!.address.port}"

    /** Data file server/data/<name>.json: from dataDir when given, else from the class path. */
    fun data(name: String): JsonElement {
        val text = dataDir?.let { File(it, "$name.json") }?.takeIf { it.isFile }?.readText()
            ?: javaClass.getResourceAsStream("/server/data/$name.json")!!.reader().readText()
        return JsonParser.parseString(text)
    }

    /** Config items ({configKey, configValue}) added to this object, each key with its value. */
    private fun JsonObject.addSwitches(items: JsonArray?) = items?.forEach { add(it.asJsonObject.get("configKey").asString, it.asJsonObject.get("configValue")) }

    /** A new session: the phone's user keeps its id across logins, a device login is a new tourist. */
    private fun login(call: Call, type: String, mobile: String?): JsonObject {
        val known = mobile?.let { m -> synchronized(users) { users.values.lastOrNull { it.get("mobile")?.asString == m } } }
        val id = known?.get("id")?.asLong ?: ids.incrementAndGet()
        val user = (known?.deepCopy() ?: JsonObject()).apply {
            addProperty("id", id)
            addProperty("userId", id.toString())
            addProperty("token", UUID.randomUUID().toString())
            addProperty("expire", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + 30L * 86400000)))
            addProperty("loginType", type)
            addProperty("deviceNo", call.headers["deviceno"] ?: "")
            if (mobile != null) addProperty("mobile", mobile)
            if (known == null) addProperty("nickName", (if (mobile == null) "游客" else "用户") + id)
            if (known == null) add("memberInfos", JsonArray())
            if (known == null) data("auth").asJsonObject.getAsJsonObject("newUser").entrySet().forEach { add(it.key, it.value) }
        }
        synchronized(users) { users[user.get("token").asString] = user }
        return user
    }

    /** The last code sent to each phone (the phone's inbox), until it is used. */
    private val smsCodes = HashMap<String, String>()
    private val random = java.security.SecureRandom()
    fun smsCode(mobile: String): String? = synchronized(smsCodes) { smsCodes[mobile] }

    private fun route(path: String, handler: (Call) -> JsonElement) { routes[path] = handler }

    /** Checks the phone's last code against the request's smsCode and uses it up; gives the phone. */
    private fun takeCode(call: Call): String {
        val mobile = call.need("mobile")
        if (synchronized(smsCodes) { smsCodes[mobile] } != call.need("smsCode")) throw ApiError(810100002, "验证码错误")
        synchronized(smsCodes) { smsCodes.remove(mobile) }
        return mobile
    }


    private fun page(items: List<JsonElement>, call: Call): JsonElement {
        val pageNo = (call.long("page") ?: 1L).toInt().coerceAtLeast(1)
        val limit = (call.long("limit") ?: 20L).toInt().coerceAtLeast(1)
        val from = ((pageNo - 1) * limit).coerceAtMost(items.size)
        val to = (from + limit).coerceAtMost(items.size)
        return JsonObject().apply {
            add("list", JsonArray().apply { items.subList(from, to).forEach(::add) })
            addProperty("total", items.size)
            addProperty("nothing", to >= items.size)
            addProperty("hasnextpage", to < items.size)
            addProperty("hasprepage", from > 0)
        }
    }

    private fun objects(name: String, key: String): List<JsonObject> =
        data(name).asJsonObject.getAsJsonArray(key).map { it.asJsonObject }

    private fun goods(call: Call): JsonObject {
        val id = call.need("id")
        return objects("goods", "goods").firstOrNull { it.get("id").asString == id } ?: throw ApiError(500, "商品不存在")
    }

    private fun withFavourite(content: JsonObject, userFavs: Map<Long, Long>?): JsonObject = content.deepCopy().apply {
        val favoriteId = userFavs?.get(get("id").asLong)
        add("favoriteId", if (favoriteId == null) JsonNull.INSTANCE else JsonPrimitive(favoriteId))
        // the data's picture paths, as URLs on this server (served by picture below)
        addProperty("notationPicture", get("notationPicture").asString.split(",").joinToString(",") { baseUrl + it.trim() })
    }

    /** A plain placeholder for a sheet music page: one solid shape on white, its colour taken from the path. */
    private fun picture(exchange: HttpExchange, path: String) {
        val image = BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, 300, 400)
            color = Color.getHSBColor((path.hashCode() and 0xff) / 255f, 0.8f, 0.8f)
            fillOval(50, 100, 200, 200)
            dispose()
        }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /**
     * A new order, unpaid: the answer is what the app hands its wallet SDK (WeChat's PayReq fields
     * as JSON, Alipay's order string). A zero-price order would be granted at once, so it is refused.
     */
    private fun createOrder(call: Call, payType: String): JsonElement {
        val user = call.needUser()
        if (payType == "zero") throw ApiError(500, "订单未支付")
        val goodsId = call.str("goodsId")
        val goods = goodsId?.let { id -> objects("goods", "goods").firstOrNull { it.get("id").asString == id } }
        val orderNo = "NO" + ids.incrementAndGet()
        val amount = call.str("saleAmount") ?: goods?.get("realPrice")?.asString ?: "0"
        val order = JsonObject().apply {
            addProperty("orderNo", orderNo)
            addProperty("orderId", orderNo)
            addProperty("userId", user.get("userId").asString)
            addProperty("goodsId", goodsId)
            addProperty("goodsGroupType", call.str("goodsGroupType"))
            addProperty("saleAmount", amount)
            addProperty("payType", payType)
            addProperty("payStatus", "unpaid")
            addProperty("agreementStatus", "unsigned")
            addProperty("rechargeStatus", "notReceived")
            addProperty("createTime", System.currentTimeMillis())
        }
        synchronized(orders) { orders[orderNo] = order }
        val detail = if (payType == "wechat") JsonObject().apply {
            addProperty("appId", "wx0000000000000000"); addProperty("partnerId", "1900000000"); addProperty("prepayId", "wx$orderNo")
            addProperty("nonceStr", UUID.randomUUID().toString().replace("-", "")); addProperty("timestamp", (System.currentTimeMillis() / 1000).toString())
            addProperty("packageVal", "Sign=WXPay"); addProperty("sign", Base64.getEncoder().encodeToString(orderNo.toByteArray()))
        }.toString() else "out_trade_no=$orderNo&total_amount=$amount&subject=${goods?.get("name")?.asString ?: goodsId}"
        return JsonObject().apply {
            addProperty("orderId", orderNo)
            addProperty("payAwakeningType", "appSdk")
            addProperty("payDetail", detail)
        }
    }

    private fun report(call: Call, kind: String): JsonElement {
        synchronized(events) { events.add(JsonObject().apply { addProperty("kind", kind); add("params", call.params) }) }
        return JsonPrimitive("success")
    }

    init {
        // devices and users
        route("/open/common/user/device") { JsonPrimitive(UUID.randomUUID().toString().replace("-", "")) }
        route("/open/common/user/deviceLogin") { call -> login(call, "tourist", null) }
        route("/open/common/user/message") { call ->
            val mobile = call.need("mobile")
            synchronized(smsCodes) { smsCodes[mobile] = (1000 + random.nextInt(9000)).toString() }
            JsonPrimitive("success")
        }
        route("/open/common/user/smsLogin") { call ->
            val mobile = call.need("mobile")
            if (synchronized(smsCodes) { smsCodes[mobile] } != call.need("smsCode")) throw ApiError(810100002, "验证码错误")
            synchronized(smsCodes) { smsCodes.remove(mobile) }
            login(call, "mobile", mobile)
        }
        route("/open/common/user/getUserInfo") { it.needUser() }
        // login module: ring login, binding a phone to the logged-in account, WeChat login by auth code
        route("/open/common/user/ringLogin") { call -> login(call, "ring", takeCode(call)) }
        route("/open/common/user/boundLogin") { call ->
            val user = call.needUser()
            val mobile = takeCode(call)
            if (synchronized(users) { users.values.any { it.get("mobile")?.asString == mobile && it.get("id") != user.get("id") } })
                throw ApiError(810100011, "该手机号已绑定其他账号")
            user.addProperty("mobile", mobile)
            login(call, "mobile", mobile)
        }
        route("/open/common/user/wxSingleAuth") { call ->
            val account = JsonObject().apply {
                addProperty("accountType", "wx")
                addProperty("accountNo", "wx_" + call.need("code"))
                addProperty("nickName", "微信用户")
            }
            login(call, "wx", null).apply { add("accountList", JsonArray().apply { add(account) }) }
        }
        route("/open/common/user/close") { call ->
            synchronized(users) { users.remove(call.headers["token"]) }
            JsonPrimitive("success")
        }
        // app config and switches, encrypted interfaces
        route("/open/common/config/list") { call ->
            val modules = data("config").asJsonObject.getAsJsonObject("modules")
            val names = call.str("moduleName")?.split(",") ?: modules.keySet().toList()
            // the switches of the modules asked for, each item's key with its value
            JsonObject().apply { names.forEach { name -> addSwitches(modules.getAsJsonArray(name.trim())) } }
        }
        // the white-listed switches, in the list's shape
        route("/open/common/config/list/white") { JsonObject().apply { addSwitches(data("config").asJsonObject.getAsJsonArray("white")) } }
        route("/auth/open/data/encrypt/get/getEncList") { data("config").asJsonObject.getAsJsonArray("encryptInterfaces") }
        route("/open/common/advertise/config") { data("config").asJsonObject.getAsJsonObject("advertise") }
        route("/open/common/file/format") { call ->
            val type = call.str("fileType") ?: "video"
            val formats = data("config").asJsonObject.getAsJsonObject("fileFormat").getAsJsonArray(type) ?: JsonArray()
            JsonArray().apply { if (formats.size() > 0) add(JsonObject().apply { addProperty("fileType", type); addProperty("fileFormat", formats.joinToString(",") { it.asString }) }) }
        }
        // member goods, compliance
        route("/open/common/member/goodsList") { call ->
            val type = call.str("type") ?: "1" // the member goods unless another kind is asked for
            JsonArray().apply { objects("goods", "goods").filter { (type == null || it.get("type").asString == type) && it.get("hidden")?.asBoolean != true }.forEach(::add) }
        }
        route("/open/common/integral/get/recommend") { call ->
            JsonObject().apply {
                add("products", data("goods").asJsonObject.getAsJsonArray("integral"))
                addProperty("remainingCount", call.user?.get("integral")?.asInt ?: 0)
                // the auth module reads the package recommended for the points it lacks ("num"): the first that holds them
                val packs = objects("goods", "integral")
                (packs.firstOrNull { it.get("code").asLong >= (call.long("num") ?: 0L) } ?: packs.last()).let {
                    addProperty("id", it.get("description").asString); add("price", it.get("price"))
                }
            }
        }
        route("/open/common/member/goodsListTone/2.0") { call -> JsonArray().apply { objects("goods", "tones").forEach { add(ringOffer(it, call)) } } }
        route("/open/common/member/goodsDetail") { goods(it) }
        route("/open/common/member/getCompliance") { call ->
            val goods = goods(call)
            val rule = data("goods").asJsonObject.getAsJsonObject("compliance")
            JsonObject().apply {
                add("agreementGroup", JsonObject().apply { add("prefix", rule.get("prefix")); add("items", rule.get("items")) })
                if (goods.get("isSubscribe")?.asBoolean == true) add("tipText", rule.get("tipText"))
                listOf("checkMode", "upgradeMode", "forceCheck", "defaultCheck", "countdown").forEach { add(it, rule.get(it)) }
            }
        }
        route("/open/common/member/formatCompliance") { call ->
            val goods = goods(call)
            val rule = data("goods").asJsonObject.getAsJsonObject("compliance")
            val day = SimpleDateFormat("yyyy-MM-dd")
            val now = System.currentTimeMillis()
            val trialDays = goods.get("trialDays")?.asLong ?: 0L
            fun text(key: String) = rule.get(key).asString.replace("{name}", goods.get("name").asString)
                .replace("{realPrice}", goods.get("realPrice").asString).replace("{trialDays}", trialDays.toString())
            JsonObject().apply {
                addProperty("id", goods.get("id").asLong)
                addProperty("currentDate", day.format(Date(now)))
                addProperty("firstDeductTime", day.format(Date(now + trialDays * 86_400_000L)))
                listOf("startDesc", "step1Desc", "step2Desc", "endDesc").forEach { addProperty(it, text(it)) }
            }
        }
        // orders: created unpaid, never paid here
        listOf("zeroOrder" to "zero", "ringPayOrder" to "ring", "aliPayOrder" to "alipay", "wechatPayOrder" to "wechat",
            "huaweiPayOrder" to "huawei").forEach { (name, payType) -> route("/open/common/order/$name") { createOrder(it, payType) } }
        route("/open/common/order/get/status/") { call ->
            val order = synchronized(orders) { orders[call.path.substringAfterLast('/')] } ?: throw ApiError(500, "订单不存在")
            JsonObject().apply { listOf("orderId", "payStatus", "agreementStatus", "rechargeStatus").forEach { add(it, order.get(it)) } }
        }
        // the user's paid ring order is the ring subscription; the user's orders, and the subscription entry once one is paid
        route("/open/common/order/user/subscribe/status/2.0") { call ->
            val userId = call.needUser().get("userId").asString
            val ring = synchronized(orders) { orders.values.lastOrNull { it.get("userId").asString == userId && it.get("payType").asString == "ring" && it.get("payStatus").asString == "paid" } }
            val goods = ring?.get("goodsId")?.takeUnless { it.isJsonNull }?.let { id -> objects("goods", "goods").firstOrNull { it.get("id").asString == id.asString } }
            JsonObject().apply {
                addProperty("userRingStatus", ring != null)
                addProperty("goodsType", goods?.get("type")?.asInt ?: 0)
            }
        }
        route("/open/common/order/show/subscribe") { call ->
            val userId = call.needUser().get("userId").asString
            val mine = synchronized(orders) { orders.values.filter { it.get("userId").asString == userId } }
            JsonObject().apply {
                addProperty("show", mine.any { it.get("payStatus").asString == "paid" })
                add("orders", JsonArray().apply { mine.forEach(::add) })
            }
        }
        // sheet music
        route("/open/common/notation/category/tree") { data("notation").asJsonObject.getAsJsonArray("categories") }
        route("/open/common/notation/resource/content/page") { call ->
            val categoryId = call.long("categoryId")
            val favs = call.user?.let { favourites[it.get("userId").asString] }
            page(objects("notation", "contents").filter { categoryId == null || it.get("categoryId").asLong == categoryId || it.get("parentCategoryId").asLong == categoryId }
                .map { withFavourite(it, favs) }, call)
        }
        route("/open/common/notation/favorite") { call ->
            val userId = call.needUser().get("userId").asString
            val resourceId = call.need("resourceId").toLong()
            val content = objects("notation", "contents").firstOrNull { it.get("id").asLong == resourceId } ?: throw ApiError(500, "资源不存在")
            val favs = synchronized(favourites) { favourites.getOrPut(userId) { LinkedHashMap() } }
            if (call.method == "DELETE") favs.remove(resourceId) else favs.getOrPut(resourceId) { ids.incrementAndGet() }
            withFavourite(content, favs)
        }
        route("/open/common/notation/favorite/page") { call ->
            val favs = favourites[call.needUser().get("userId").asString] ?: emptyMap()
            page(objects("notation", "contents").filter { favs.containsKey(it.get("id").asLong) }.map { withFavourite(it, favs) }, call)
        }
        // scene materials
        route("/open/common/scene/material/list") { call ->
            val sceneId = call.str("sceneId")
            JsonArray().apply { objects("scene", "materials").filter { sceneId == null || it.get("sceneId").asString == sceneId }.forEach { add(localContent(it)) } }
        }
        route("/open/common/scene/category/list") { call ->
            val sceneId = call.str("sceneId")
            JsonArray().apply { objects("scene", "categories").filter { sceneId == null || it.get("sceneId").asString == sceneId }.forEach(::add) }
        }
        route("/open/common/scene/category/material/page") { call ->
            val categoryId = call.str("categoryId")
            page(objects("scene", "materials").filter { categoryId == null || it.get("categoryId").asString == categoryId }, call)
        }
        // auth (entitlements), ring pages, reports
        // entitlements (auth module): the answer follows the user's member flag and points and the
        // function's rule in auth.json; points are spent only when held, no reward video is verified
        route("/open/common/auth") { call ->
            val user = call.needUser()
            report(call, "auth")
            val rule = authRule(call.str("functionId"))
            val bean = authBean(rule, user)
            if (authGranted(user, call)) return@route bean
            when (rule?.get("unlock")?.asString) {
                "material" -> throw ApiError(1010600008, "解锁素材后可用", bean)
                "integral" -> throw ApiError(1010600009, "积分兑换后可用", bean)
                "ads" -> throw ApiError(1010600010, "观看激励视频后可用", bean)
                else -> throw ApiError(403, "开通会员后可用", bean)
            }
        }
        route("/open/face/material/make/after") { call ->
            val user = call.needUser()
            val rule = authRule(call.str("functionId"))
            val bean = authBean(rule, user)
            if (authGranted(user, call)) return@route bean
            if (rule?.get("useIntegral")?.asBoolean == true) throw ApiError(1010600008, "积分解锁", bean)
            throw ApiError(403, "开通会员后可用", bean)
        }
        route("/open/common/exchange/function") { call -> exchange(call, "function:" + call.need("functionId")) }
        route("/open/common/exchange/material") { call -> exchange(call, "material:" + call.need("materialId")) }
        route("/open/common/auth/get/check") { call -> JsonPrimitive(if (events.any { it.get("kind").asString == "auth" }) "1" else "0") }
        route("/open/common/action/report/active") { call -> JsonObject().apply { addProperty("channel", call.headers["channel"]) } }
        listOf("/open/common/action/report/ecpm", "/open/common/user/activeLog", "/open/common/alarm/event/record",
            "/open/common/auth/function/log", "/open/common/yys/pull/config/track", "/open/common/order/user/operator/record",
            "/open/common/member/add/business/window/period")
            .forEach { path -> route(path) { report(it, path.substringAfterLast('/')) } }
        // risk checks (basepage splash, login): each code asked for, passed where the data's rule says so
        route("/open/common/risk/assess") { call ->
            report(call, "assess")
            val rules = data("config").asJsonObject.getAsJsonObject("risk")
            JsonArray().apply {
                call.need("code").split(",").forEach { code ->
                    add(JsonObject().apply { addProperty("code", code); addProperty("result", rules.get(code)?.asString ?: "FAIL") })
                }
            }
        }
        // ring pages (ringring, app/telbeto): the user's line is never signed up, as its orders stay unpaid
        route("/open/common/order/ring/sign/status") { call -> call.needUser(); JsonObject().apply { addProperty("signStatus", "unsigned") } }
        route("/open/common/auth/get/ringReport") { call -> JsonObject().apply { addProperty("functionId", call.long("functionId") ?: 0L) } }
        route("/open/common/order/read/package/complete") { call ->
            val userId = call.needUser().get("userId").asString
            val order = call.str("orderNo")?.let { synchronized(orders) { orders[it] } }?.takeIf { it.get("userId").asString == userId }
            when {
                call.long("type") == -1L -> throw ApiError(500, "未订购彩铃")
                order == null -> throw ApiError(500, "订单不存在")
                order.get("payStatus").asString != "paid" -> throw ApiError(500, "订单未支付")
                else -> report(call, "package/complete")
            }
        }
    }

    /** A ring offer as the app takes it: its carrier page links (on this server) in the cusrep encoding. */
    private fun ringOffer(tone: JsonObject, call: Call): JsonObject = tone.deepCopy().apply {
        listOf("subscribeUrl", "urlUnsub").forEach { addProperty(it, Base64.getEncoder().encodeToString((baseUrl + get(it).asString).toByteArray())) }
        addProperty("deviceNo", call.headers["deviceno"] ?: "")
    }

    /** A material whose content is a page of this server ("/ring/...") gets the server's address. */
    private fun localContent(material: JsonObject): JsonObject = material.get("content")?.takeIf { it.isJsonPrimitive && it.asString.startsWith("/ring/") }
        ?.let { content -> material.deepCopy().apply { addProperty("content", baseUrl + content.asString) } } ?: material

    /** The carrier's pages and files under /ring/ (data goods.json "ringPages" and "ringFiles"); others are not found. */
    private fun serveRingFile(exchange: HttpExchange, path: String) {
        val name = path.removePrefix("/ring/")
        val ring = data("goods").asJsonObject
        val page = ring.getAsJsonObject("ringPages").get(name)?.asString
        val bytes = page?.toByteArray() ?: ring.getAsJsonArray("ringFiles").map { it.asString }.firstOrNull { it == name }
            ?.let { "$it\n".repeat(512).toByteArray() }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        exchange.responseHeaders.add("Content-Type", if (page != null) "text/html; charset=utf-8" else "application/octet-stream")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // App update and chat stream: the version check answers from data/version.json against the
    // versionCode sent; /download/ serves that version's package (a zip naming its version);
    // /open/chat/ streams the reply as server-sent events (the sent content echoed back in parts).
    init {
        route("/open/common/app/version") { call ->
            val latest = data("version").asJsonObject
            val update = (call.long("versionCode") ?: 0L) < latest.get("versionCode").asLong
            JsonObject().apply {
                addProperty("needUpdateFlag", if (update) 1 else 0)
                listOf("forceFlag", "lastVersion", "updateContent", "isAppMarketDownload").forEach { add(it, latest.get(it)) }
                if (update) addProperty("downloadAddress", "$baseUrl/download/${latest.get("apk").asString}")
            }
        }
    }

    private fun download(exchange: HttpExchange) {
        val latest = data("version").asJsonObject
        if (exchange.requestURI.rawPath != "/download/" + latest.get("apk").asString) return exchange.sendResponseHeaders(404, -1)
        val bytes = java.io.ByteArrayOutputStream().also { out ->
            java.util.zip.ZipOutputStream(out).use { it.putNextEntry(java.util.zip.ZipEntry("version")); it.write(latest.get("lastVersion").asString.toByteArray()) }
        }.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun chat(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val content = runCatching { JsonParser.parseString(body).asJsonObject.get("content").asString }.getOrNull()
        fun part(key: String, text: String) = JsonObject().apply {
            addProperty("code", 0)
            add("data", JsonObject().apply { addProperty("reasoningContent", ""); addProperty("content", ""); addProperty(key, text) })
        }
        val events = if (content.isNullOrEmpty()) listOf(JsonObject().apply { addProperty("code", 500); addProperty("msg", "缺少参数 content") })
        else listOf(part("reasoningContent", "收到：$content")) + content.chunked(4).map { part("content", it) }
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        events.forEach { exchange.responseBody.write("data: $it\n\n".toByteArray()); exchange.responseBody.flush() }
    }

    private val unlocked = HashMap<String, MutableSet<String>>() // userId -> "function:<id>" / "material:<id>"

    private fun authRule(functionId: String?): JsonObject? =
        objects("auth", "functions").firstOrNull { it.get("functionId").asString == functionId }

    private fun authGranted(user: JsonObject, call: Call): Boolean {
        if (user.get("memberFlag")?.asBoolean == true) return true
        val own = synchronized(unlocked) { unlocked[user.get("userId").asString]?.toSet() } ?: return false
        return "function:" + call.str("functionId") in own || "material:" + call.str("materialId") in own
    }

    private fun authBean(rule: JsonObject?, user: JsonObject): JsonObject = JsonObject().apply {
        val amount = rule?.get("integralAmount")?.asInt ?: 0
        addProperty("useIntegral", rule?.get("useIntegral")?.asBoolean == true)
        addProperty("useAds", rule?.get("useAds")?.asBoolean == true)
        addProperty("integralEnough", (user.get("integral")?.asInt ?: 0) >= amount)
        addProperty("integralAmount", amount)
        addProperty("channelType", 0)
        addProperty("makeType", 0)
    }

    /** Points pay only when the function's rule takes them and the user holds enough. */
    private fun exchange(call: Call, key: String): JsonElement {
        val user = call.needUser()
        if (call.str("useType") != "integral") throw ApiError(500, "激励视频未完成观看")
        val rule = authRule(call.str("functionId"))?.takeIf { it.get("useIntegral")?.asBoolean == true }
            ?: throw ApiError(500, "该功能不支持积分兑换")
        val amount = rule.get("integralAmount").asInt
        synchronized(users) {
            val held = user.get("integral")?.asInt ?: 0
            if (held < amount) throw ApiError(500, "积分不足")
            user.addProperty("integral", held - amount)
        }
        synchronized(unlocked) { unlocked.getOrPut(user.get("userId").asString) { HashSet() }.add(key) }
        return JsonPrimitive("兑换成功")
    }

    fun start(port: Int = 0): BackendServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.createContext("/download/") { exchange -> exchange.use { download(it) } }
        server.createContext("/open/chat/") { exchange -> exchange.use { chat(it) } }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val encoded = headers["datadecrypt"] == "1"
        val path = exchange.requestURI.rawPath
        if (path.startsWith("/static/notation/")) return picture(exchange, path)
        if (path.startsWith("/ring/")) return serveRingFile(exchange, path)
        val params = JsonObject()
        fun addPairs(text: String) = text.split("&").filter { it.isNotEmpty() }.forEach {
            params.addProperty(URLDecoder.decode(it.substringBefore("="), "UTF-8"), URLDecoder.decode(it.substringAfter("=", ""), "UTF-8"))
        }
        exchange.requestURI.rawQuery?.let { addPairs(it) }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (body.isNotBlank()) JsonParser.parseString(body).asJsonObject.entrySet().forEach { params.add(it.key, it.value) }
        val envelope = JsonObject()
        try {
            val req = params.remove("req")?.asString
            if (encoded && req != null) {
                val plain = String(Base64.getDecoder().decode(req), Charsets.UTF_8)
                if (plain.startsWith("{")) JsonParser.parseString(plain).asJsonObject.entrySet().forEach { params.add(it.key, it.value) }
                else plain.split("&").filter { it.isNotEmpty() }.forEach { params.addProperty(it.substringBefore("="), it.substringAfter("=", "")) }
            }
            val user = synchronized(users) { headers["token"]?.let { users[it] } }
            val handler = routes[path] ?: routes[path.substringBeforeLast('/') + "/"] ?: throw ApiError(500, "接口不存在: $path")
            val data = handler(Call(exchange.requestMethod, path, params, headers, user))
            envelope.addProperty("code", 200)
            envelope.addProperty("msg", "success")
            envelope.add("data", data)
        } catch (e: ApiError) {
            envelope.addProperty("code", e.code)
            envelope.addProperty("msg", e.message)
            e.data?.let { envelope.add("data", it) }
        }
        val text = envelope.toString()
        val bytes = (if (encoded) Base64.getEncoder().encodeToString(text.toByteArray()) else text).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (encoded) "text/plain; charset=utf-8" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** README's start: serves on the given port (default 8080) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.getOrNull(1)?.let(::File)).start(args.getOrNull(0)?.toInt() ?: 8080)
            println("backend stand-in at ${server.baseUrl}")
        }
    }
}
