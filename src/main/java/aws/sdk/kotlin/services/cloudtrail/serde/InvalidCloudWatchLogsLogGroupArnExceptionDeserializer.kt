/*
 * Maps a CloudTrail error response body to an InvalidCloudWatchLogsLogGroupArnException. The class
 * decides whether any parsing happens at all. The top-level function does the field matching on
 * the builder the class created. Control returns to the class, which builds the exception, so the
 * builder lives for one call only.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InvalidCloudWatchLogsLogGroupArnException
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
 * Builds InvalidCloudWatchLogsLogGroupArnException from the response body the caller has
 * already read.
 */
class InvalidCloudWatchLogsLogGroupArnExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidCloudWatchLogsLogGroupArnException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidCloudWatchLogsLogGroupArnException {
        val builder = InvalidCloudWatchLogsLogGroupArnException.Builder()
        // A null payload skips parsing, and the exception is built with builder defaults.
        if (payload != null) {
            deserializeInvalidCloudWatchLogsLogGroupArnExceptionError(builder, payload)
        }
        return builder.build()
    }
}

/**
 * Builds a one-field schema and reads the JSON object against it, setting builder.message when the
 * Message key is found.
 */
internal fun deserializeInvalidCloudWatchLogsLogGroupArnExceptionError(builder: InvalidCloudWatchLogsLogGroupArnException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // deserializeStruct hands field-by-field access to this block, and findNextFieldIndex returns
    // each key's descriptor index.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // With {"Message":"bad arn"}, the first lookup matches this index and the second
                // returns null.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
