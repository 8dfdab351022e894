/*
 * Builds an InvalidS3BucketNameException from an error response body. A non-null payload is parsed
 * by deserializeInvalidS3BucketNameExceptionError, which sets message from the "Message" string.
 * deserialize finishes with correctErrors and build on the same builder.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InvalidS3BucketNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class InvalidS3BucketNameExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidS3BucketNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidS3BucketNameException {
        val builder = InvalidS3BucketNameException.Builder()
        // Parsing happens only if bytes were received.
        if (payload != null) deserializeInvalidS3BucketNameExceptionError(builder, payload)
        // Must come after parsing so that it works on the builder's final parsed state.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeInvalidS3BucketNameExceptionError(builder: InvalidS3BucketNameException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // With {"Message":"m","BucketName":"b"}, message is "m" and the "BucketName" value is
        // skipped; null from findNextFieldIndex stops the loop.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
