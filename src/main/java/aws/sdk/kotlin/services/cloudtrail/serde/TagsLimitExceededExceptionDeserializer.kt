/*
 * Builds a TagsLimitExceededException from an error response body. deserialize creates a builder
 * and fills it from the payload only when one is present, then calls correctErrors and builds. The
 * helper parses the bytes as JSON and keeps only the "Message" field. A null payload therefore
 * yields an exception with no message read from the body.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.TagsLimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class TagsLimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<TagsLimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagsLimitExceededException {
        val builder = TagsLimitExceededException.Builder()
        if (payload != null) {
            deserializeTagsLimitExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The helper writes into the caller's builder instead of returning a value, so deserialize stays
 * responsible for correctErrors and build.
 */
internal fun deserializeTagsLimitExceededExceptionError(builder: TagsLimitExceededException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Example: {"Message":"Too many tags","Other":1} sets message to "Too many tags", skips
        // Other, and stops when findNextFieldIndex returns null.
        loop@while (true) {
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
