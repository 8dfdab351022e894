/*
 * Reads an error response into a ResourceTypeNotSupportedException. The class owns the builder
 * lifecycle: it creates the builder, optionally fills it from the JSON body through the function
 * below, calls correctErrors, then builds. The function parses only the Message field and ignores
 * every other key.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ResourceTypeNotSupportedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ResourceTypeNotSupportedExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceTypeNotSupportedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceTypeNotSupportedException {
        val builder = ResourceTypeNotSupportedException.Builder()

        if (payload != null) {
            deserializeResourceTypeNotSupportedExceptionError(builder, payload)
        }

        // This runs after the optional parse on every path, including when the payload is null.
        builder.correctErrors()

        return builder.build()
    }
}

internal fun deserializeResourceTypeNotSupportedExceptionError(builder: ResourceTypeNotSupportedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are created fresh on each call; the index used in the when below comes from
    // registering MESSAGE_DESCRIPTOR in OBJ_DESCRIPTOR.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // For a body like {"Message":"x","Code":1}, Message sets builder.message to "x" and
            // Code is skipped.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // The loop label makes this break exit the while loop, ending the struct read once
                // no fields remain.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
