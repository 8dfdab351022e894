/*
 * Reads a CloudTrail JSON error body into an InsufficientS3BucketPolicyException. The deserializer
 * class creates an empty builder and passes it to the top-level parse function when bytes are
 * present. That function fills the builder in place, and the class then calls build. Only the
 * Message key is mapped; every other key is read and dropped.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InsufficientS3BucketPolicyException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Turns a CloudTrail error response into InsufficientS3BucketPolicyException; it always returns a
 * built exception.
 */
class InsufficientS3BucketPolicyExceptionDeserializer : HttpDeserializer.NonStreaming<InsufficientS3BucketPolicyException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InsufficientS3BucketPolicyException {
        val builder = InsufficientS3BucketPolicyException.Builder()
        if (payload != null) {
            deserializeInsufficientS3BucketPolicyExceptionError(builder, payload)
        }
        return builder.build()
    }
}

internal fun deserializeInsufficientS3BucketPolicyExceptionError(builder: InsufficientS3BucketPolicyException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Message is matched by its exact JSON key and read as a string; both descriptors are created
    // anew on each call, so no parser state is kept between calls.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // For {"Message":"denied","Extra":1}, message becomes "denied" and Extra is skipped;
            // if Message appears twice, the later value wins because each match assigns again.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
