/*
 * Builds an InsufficientDependencyServiceAccessPermissionException from an HTTP error response.
 * The class takes the whole response body as bytes and, if there is one, passes it to the internal
 * function. That function parses the body as JSON and copies only the Message value into the
 * builder.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InsufficientDependencyServiceAccessPermissionException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InsufficientDependencyServiceAccessPermissionExceptionDeserializer : HttpDeserializer.NonStreaming<InsufficientDependencyServiceAccessPermissionException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InsufficientDependencyServiceAccessPermissionException {
        val builder = InsufficientDependencyServiceAccessPermissionException.Builder()
        // With a null payload no JSON is parsed, and the exception is returned with no message
        // set.
        payload?.let { deserializeInsufficientDependencyServiceAccessPermissionExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeInsufficientDependencyServiceAccessPermissionExceptionError(builder: InsufficientDependencyServiceAccessPermissionException.Builder, payload: ByteArray) {
    // A new JSON reader is created on each call over the given bytes, so this function needs the
    // complete body rather than a stream.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Values of unrecognised keys are skipped so that the next findNextFieldIndex call
            // starts at a key, and null ends the loop.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
