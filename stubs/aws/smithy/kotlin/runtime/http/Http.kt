// Stands in for the smithy-kotlin runtime (package aws.smithy.kotlin.runtime.http) that the client code imports.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import java.io.Closeable
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers
import java.time.Duration

/**
 * Only POST here; the runtime's HttpMethod also has GET, PUT, DELETE and others.
 */
public enum class HttpMethod { POST }

public class HttpStatusCode(public val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** HTTP headers; names are case-insensitive and keep the case of their latest [set] or first [append]. */
public class Headers {
    private val map = LinkedHashMap<String, Pair<String, MutableList<String>>>()
    public operator fun get(name: String): String? = map[name.lowercase()]?.second?.firstOrNull()
    public fun getAll(name: String): List<String>? = map[name.lowercase()]?.second
    public operator fun set(name: String, value: String) { map[name.lowercase()] = name to mutableListOf(value) }
    public fun append(name: String, value: String) { map.getOrPut(name.lowercase()) { name to mutableListOf() }.second.add(value) }
    public fun setMissing(name: String, value: String) { if (!contains(name)) set(name, value) }
    public operator fun contains(name: String): Boolean = name.lowercase() in map
    public fun names(): Set<String> = map.values.mapTo(LinkedHashSet()) { it.first }
}

/** A request or response body held in memory. */
public abstract class HttpBody {
    public object Empty : HttpBody()

    public class Bytes(public val bytes: ByteArray) : HttpBody()

    public companion object {
        public fun fromBytes(bytes: ByteArray): HttpBody = if (bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

/** The body's bytes, or null when there is no body. */
public fun HttpBody.readAll(): ByteArray? = (this as? HttpBody.Bytes)?.bytes

/** One request and the response it got. */
public data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)

/** Sends requests to [endpointUrl] (e.g. `http://127.0.0.1:8080`) through the JDK HTTP client, reading each response whole. */
public class HttpTransport(endpointUrl: String) : Closeable {
    private val base = endpointUrl.trimEnd('/')
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).connectTimeout(Duration.ofSeconds(10)).build()

    public fun send(request: HttpRequestBuilder): HttpCall {
        val path = request.url.path.encoded.ifEmpty { "/" }.let { if (it.startsWith("/")) it else "/$it" }
        val bytes = request.body.readAll() ?: ByteArray(0)
        val jdk = HttpRequest.newBuilder(URI.create(base + path)).timeout(Duration.ofSeconds(60))
            .method(request.method.name, if (bytes.isEmpty()) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofByteArray(bytes))
        for (name in request.headers.names()) {
            if (name.lowercase() in RESTRICTED) continue
            request.headers.getAll(name)!!.forEach { jdk.header(name, it) }
        }
        val resp = client.send(jdk.build(), BodyHandlers.ofByteArray())
        val headers = Headers()
        resp.headers().map().forEach { (name, values) -> if (!name.startsWith(":")) values.forEach { headers.append(name, it) } }
        return HttpCall(request, HttpResponse(HttpStatusCode(resp.statusCode()), headers, HttpBody.fromBytes(resp.body() ?: ByteArray(0))))
    }

    override fun close() {}

    private companion object {
        val RESTRICTED = setOf("content-length", "host", "connection", "expect", "upgrade")
    }
}
