/*
 * Builds an EventDataStoreArnInvalidException from an error response body. throwDescribeQueryError
 * calls it for the code "EventDataStoreARNInvalidException", passing the wrapped call and the
 * payload. A present payload has its Message key read into the builder before correctErrors and
 * build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreArnInvalidException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class EventDataStoreArnInvalidExceptionDeserializer : HttpDeserializer.NonStreaming<EventDataStoreArnInvalidException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EventDataStoreArnInvalidException {
        val builder = EventDataStoreArnInvalidException.Builder()
        // Without a payload, the exception is built with no message set.
        if (payload != null) deserializeEventDataStoreArnInvalidExceptionError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Reads only the Message key, and any other key in the error object is passed over with skipValue.
 */
internal fun deserializeEventDataStoreArnInvalidExceptionError(builder: EventDataStoreArnInvalidException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returning null marks the end of the object and stops the loop.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
