// Stands in for the smithy-kotlin runtime (package aws.smithy.kotlin.runtime.awsprotocol.json) that the client code imports.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.DeserializationException
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

/** Reads the error code and message of a JSON error response. */
public object RestJsonErrorDeserializer {
    private val factory = JsonFactory()

    /**
     * Code: the body's `__type` (after any `#`, before any `:`), else its `code`, else the `X-Amzn-ErrorType` header.
     * Message: the body's `message` or `Message`. Throws when the body is not a JSON object.
     */
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var type: String? = null
        var code: String? = null
        var message: String? = null
        if (payload != null && payload.isNotEmpty()) {
            factory.createParser(payload).use { p ->
                if (p.nextToken() != JsonToken.START_OBJECT) throw DeserializationException("error body is not a JSON object")
                while (p.nextToken() == JsonToken.FIELD_NAME) {
                    val name = p.currentName()
                    val token = p.nextToken()
                    val text = if (token == JsonToken.VALUE_STRING) p.text else null
                    when (name) {
                        "__type" -> type = text
                        "code", "Code" -> code = code ?: text
                        "message", "Message", "errorMessage" -> message = message ?: text
                    }
                    p.skipChildren()
                }
                if (p.currentToken() != JsonToken.END_OBJECT) throw DeserializationException("malformed error body")
            }
        }
        val raw = type ?: code ?: headers["X-Amzn-ErrorType"]
        return ErrorDetails(raw?.substringAfter('#')?.substringBefore(':')?.trim(), message)
    }
}
