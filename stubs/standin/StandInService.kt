// Stand-in CloudTrail service: a plain local replacement for the real web service, which cannot be had here.
// It serves the JSON 1.1 protocol on 127.0.0.1 (POST /, X-Amz-Target: CloudTrail_20131101.<Operation>)
// and keeps all its state in memory.
package standin

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

private val factory = JsonFactory()
private const val TARGET_PREFIX = "CloudTrail_20131101."

class StandInService(port: Int) {
    val state = State()
    private val handlers: Map<String, Handler> =
        trailHandlers(state) + selectorHandlers(state) + queryHandlers(state) + resourceHandlers(state) + historyHandlers(state)
    private val server = run {
        System.setProperty("sun.net.httpserver.nodelay", "true") // answers without Nagle delays on reused connections
        HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    }
    val url: String

    init {
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        server.start()
        url = "http://127.0.0.1:${server.address.port}"
    }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        // No signature or credentials are checked: any request whose X-Amz-Target names a known
        // operation is answered, whereas CloudTrail rejects a request that is not signed with
        // valid Signature Version 4 credentials.
        val op = exchange.requestHeaders.getFirst("X-Amz-Target")?.removePrefix(TARGET_PREFIX)
        var request: Json = emptyMap()
        val (status, body) = try {
            val handler = handlers[op] ?: fail("UnknownOperationException", "Unknown operation: $op")
            request = parseJson(exchange.requestBody.readBytes()) as? Json ?: emptyMap()
            val answer = synchronized(state) { handler(request) }
            synchronized(state) { state.record(op!!, request, null) }
            200 to answer
        } catch (e: ServiceError) {
            if (op != null && op in handlers) synchronized(state) { state.record(op, request, e.code) }
            400 to mapOf("__type" to e.code, "Message" to e.message)
        } catch (e: Exception) {
            500 to mapOf("__type" to "InternalFailure", "Message" to e.toString())
        }
        val bytes = writeJson(body)
        exchange.responseHeaders.set("Content-Type", "application/x-amz-json-1.1")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

fun parseJson(bytes: ByteArray): Any? {
    if (bytes.isEmpty()) return null
    return factory.createParser(bytes).use { it.nextToken(); readValue(it) }
}

private fun readValue(p: JsonParser): Any? = when (p.currentToken()) {
    JsonToken.START_OBJECT -> buildMap<String, Any?> { while (p.nextToken() == JsonToken.FIELD_NAME) { val k = p.currentName(); p.nextToken(); put(k, readValue(p)) } }
    JsonToken.START_ARRAY -> buildList { while (p.nextToken() != JsonToken.END_ARRAY) add(readValue(p)) }
    JsonToken.VALUE_STRING -> p.text
    JsonToken.VALUE_NUMBER_INT -> p.longValue
    JsonToken.VALUE_NUMBER_FLOAT -> p.doubleValue
    JsonToken.VALUE_TRUE -> true
    JsonToken.VALUE_FALSE -> false
    else -> null
}

fun writeJson(value: Any?): ByteArray {
    val out = ByteArrayOutputStream()
    factory.createGenerator(out).use { writeValue(it, value) }
    return out.toByteArray()
}

private fun writeValue(g: JsonGenerator, value: Any?) {
    when (value) {
        null -> g.writeNull()
        is Map<*, *> -> { g.writeStartObject(); value.forEach { (k, v) -> if (v != null) { g.writeFieldName(k.toString()); writeValue(g, v) } }; g.writeEndObject() }
        is Iterable<*> -> { g.writeStartArray(); value.forEach { writeValue(g, it) }; g.writeEndArray() }
        is String -> g.writeString(value)
        is Boolean -> g.writeBoolean(value)
        is Int -> g.writeNumber(value)
        is Long -> g.writeNumber(value)
        is Number -> g.writeNumber(value.toDouble())
        else -> g.writeString(value.toString())
    }
}

fun main(args: Array<String>) {
    val service = StandInService(args.firstOrNull()?.toInt() ?: 0)
    println("CloudTrail stand-in listening on ${service.url}")
}
