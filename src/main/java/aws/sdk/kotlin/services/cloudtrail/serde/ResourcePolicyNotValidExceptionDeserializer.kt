/*
 * Builds a ResourcePolicyNotValidException from an error response. The class starts a builder,
 * sends any payload through the JSON reader below to pick up the Message field, and builds the
 * exception from the result.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ResourcePolicyNotValidException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ResourcePolicyNotValidExceptionDeserializer : HttpDeserializer.NonStreaming<ResourcePolicyNotValidException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourcePolicyNotValidException {
        val builder = ResourcePolicyNotValidException.Builder()

        // A null payload skips parsing entirely, so the exception is built from an untouched
        // builder.
        if (payload != null) {
            deserializeResourcePolicyNotValidExceptionError(builder, payload)
        }

        // This is called whether or not a body was parsed, and always before build.
        builder.correctErrors()

        return builder.build()
    }
}

internal fun deserializeResourcePolicyNotValidExceptionError(builder: ResourcePolicyNotValidException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            // Keys are resolved against OBJ_DESCRIPTOR, which holds only MESSAGE_DESCRIPTOR.
            // Unknown keys are consumed with skipValue so the reader stays aligned, and null stops
            // the scan.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break
                else -> skipValue()
            }
        }
    }
}
