/*
 * Produces a QueryIdNotFoundException from a JSON error response. The class owns the builder from
 * creation to build, and the top-level function fills only its message from the "Message" key.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.QueryIdNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class QueryIdNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<QueryIdNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): QueryIdNotFoundException {
        val builder = QueryIdNotFoundException.Builder()
        // Parsing is skipped for a null payload, and the returned exception then has no message
        // set.
        if (payload != null) deserializeQueryIdNotFoundExceptionError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The descriptors are rebuilt on every call and live only for this parse.
 */
internal fun deserializeQueryIdNotFoundExceptionError(builder: QueryIdNotFoundException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A repeated "Message" key overwrites the earlier one, so the last value wins.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // null signals the end of the object; any other key falls to else and is skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
