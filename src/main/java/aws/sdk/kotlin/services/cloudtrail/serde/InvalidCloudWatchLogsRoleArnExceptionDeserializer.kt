/*
 * Converts a JSON error payload into an InvalidCloudWatchLogsRoleArnException. deserialize builds
 * the result and hands the body to the parse function, which sets the message field on a shared
 * builder. Keys other than Message are consumed and ignored, so extra fields in the body cause no
 * change.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InvalidCloudWatchLogsRoleArnException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InvalidCloudWatchLogsRoleArnExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidCloudWatchLogsRoleArnException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidCloudWatchLogsRoleArnException {
        val builder = InvalidCloudWatchLogsRoleArnException.Builder()
        // Without a payload, no JSON is read and message keeps the builder's default.
        if (payload != null) {
            deserializeInvalidCloudWatchLogsRoleArnExceptionError(builder, payload)
        }
        return builder.build()
    }
}

internal fun deserializeInvalidCloudWatchLogsRoleArnExceptionError(builder: InvalidCloudWatchLogsRoleArnException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The key must be exactly "Message" to be recognized; any other spelling falls through to
    // skipValue.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // The loop reads keys one at a time until findNextFieldIndex returns null.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
