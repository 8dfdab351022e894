/*
 * Builds an EventDataStoreHasOngoingImportException from an error response. The deserialize method
 * starts an empty builder and hands the body bytes to the helper only when they are non-null. The
 * helper reads a JSON object and sets the message from its "Message" key, stepping over every
 * other key. correctErrors then runs and the exception is built, so a missing body still yields an
 * exception.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreHasOngoingImportException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class EventDataStoreHasOngoingImportExceptionDeserializer : HttpDeserializer.NonStreaming<EventDataStoreHasOngoingImportException> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EventDataStoreHasOngoingImportException {
        val builder = EventDataStoreHasOngoingImportException.Builder()
        // A null payload skips parsing entirely, leaving the message unset before correctErrors.
        if (payload != null) {
            deserializeEventDataStoreHasOngoingImportExceptionError(
                builder,
                payload
            )
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeEventDataStoreHasOngoingImportExceptionError(builder: EventDataStoreHasOngoingImportException.Builder, payload: ByteArray) {
    // A new JsonDeserializer wraps the raw bytes on each call, and the builder passed in is
    // mutated directly.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop ends on a null index. Keys other than "Message" are consumed by skipValue
            // so reading stays aligned with the next key.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
