/*
 * Turns the body of an error response into an EventDataStoreFederationEnabledException. The
 * HttpDeserializer entry point creates a builder and fills it from the payload only when one is
 * present, then runs correctErrors and builds. The helper parses the bytes as JSON and copies only
 * the "Message" field, skipping any other key. The context and call arguments are not read.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreFederationEnabledException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class EventDataStoreFederationEnabledExceptionDeserializer : HttpDeserializer.NonStreaming<EventDataStoreFederationEnabledException> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EventDataStoreFederationEnabledException {
        val builder = EventDataStoreFederationEnabledException.Builder()
        // With no body, the exception is still built, just without a message taken from the
        // payload.
        if (payload != null) {
            deserializeEventDataStoreFederationEnabledExceptionError(
                builder,
                payload
            )
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The caller owns the builder, and this function fills it in place without returning anything.
 */
internal fun deserializeEventDataStoreFederationEnabledExceptionError(builder: EventDataStoreFederationEnabledException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields are read until findNextFieldIndex returns null. Only "Message" is kept, and a
            // repeated "Message" key overwrites the earlier value.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
