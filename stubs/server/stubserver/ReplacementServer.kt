// Replacement for the app's backend, which can't be had. It answers the endpoints that the app's Retrofit
// interfaces call, on a loopback port, with its state in memory and a sample data set of its own (stubs/server/data).
// Tests start it in-process; the start command (AppStart) starts it too. start() points the app at it through the
// JVM system property sx.api.base.url, which takes the place of BuildConfig.API_BASE_URL.
// What it "sends" (SMS codes) it writes to its log, where tests read it.
package stubserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class ReplacementServer : AutoCloseable {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = mutableListOf<Route>()

    /** Lines of what the server did that a person would have seen elsewhere (an SMS code it sent). */
    val log: MutableList<String> = CopyOnWriteArrayList()

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    /** The areas of the backend, each registering its own endpoints. */
    lateinit var accounts: AccountsArea
        private set
    lateinit var databases: DatabaseArea
        private set
    lateinit var sync: SyncArea
        private set
    lateinit var products: ProductArea
        private set

    fun start(): ReplacementServer {
        accounts = AccountsArea(this)
        databases = DatabaseArea(this)
        sync = SyncArea(this)
        products = ProductArea(this)
        http.executor = Executors.newFixedThreadPool(4)
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        System.setProperty(API_BASE_URL_PROPERTY, baseUrl)
        return this
    }

    override fun close() {
        System.clearProperty(API_BASE_URL_PROPERTY)
        http.stop(0)
        (http.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    /** Registers a handler for METHOD and a path pattern whose {name} parts match one path segment each. */
    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun log(line: String) {
        log += line
        println("[replacement server] $line")
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.rawPath.trim('/').split('/')
            val matches = routes.mapNotNull { route -> route.match(segments)?.let { route to it } }
            val found = matches.firstOrNull { it.first.method == exchange.requestMethod }
            when {
                found != null -> found.first.handler(Call(exchange, found.second))
                matches.isNotEmpty() -> Reply.error(405, "Method not allowed")
                else -> Reply.error(404, "Not found: ${exchange.requestURI.path}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Reply.error(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Reply) {
        fun match(segments: List<String>): Map<String, String>? {
            if (segments.size != parts.size) return null
            val params = mutableMapOf<String, String>()
            for ((part, segment) in parts.zip(segments)) {
                if (part.startsWith("{")) params[part.trim('{', '}')] = URLDecoder.decode(segment, "UTF-8")
                else if (part != segment) return null
            }
            return params
        }
    }

    companion object {
        const val API_BASE_URL_PROPERTY = "sx.api.base.url"
        val moshi: Moshi = Moshi.Builder().build()
        private val jsonMap = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        private val jsonAny = moshi.adapter(Any::class.java).serializeNulls()

        fun toJson(value: Any?): String = jsonAny.toJson(value)
        fun parseObject(text: String): Map<String, Any?> = if (text.isBlank()) emptyMap() else jsonMap.fromJson(text)!!
    }
}

/** One request: its path parameters, query, headers and body. */
class Call(private val exchange: HttpExchange, val path: Map<String, String>) {
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { pair ->
            val (key, value) = (pair.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    val bodyText: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }
    val body: Map<String, Any?> by lazy { ReplacementServer.parseObject(bodyText) }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The bearer token of the Authorization header, if any. */
    val bearer: String? get() = header("Authorization")?.removePrefix("Bearer ")?.trim()
}

class Reply(val status: Int, val body: ByteArray, val contentType: String) {
    companion object {
        fun json(value: Any?, status: Int = 200) =
            Reply(status, ReplacementServer.toJson(value).toByteArray(), "application/json; charset=utf-8")

        fun bytes(data: ByteArray, contentType: String = "application/octet-stream") = Reply(200, data, contentType)

        fun error(status: Int, message: String) = json(mapOf("success" to false, "message" to message), status)

        /** A missing or unknown bearer token; the app's UnauthorizedInterceptor then ends its session. */
        fun unauthorized() = error(401, "未登录或登录已过期")
    }
}
