/*
 * Parses a JSON error body into an InsufficientSnsTopicPolicyException through one builder that
 * both top-level members use in turn. deserialize owns the builder, lends it to the parse
 * function, then builds the exception from whatever fields were set. The parse function walks the
 * object's keys once, stores Message and skips the rest.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InsufficientSnsTopicPolicyException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InsufficientSnsTopicPolicyExceptionDeserializer : HttpDeserializer.NonStreaming<InsufficientSnsTopicPolicyException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InsufficientSnsTopicPolicyException {
        val builder = InsufficientSnsTopicPolicyException.Builder()
        // Parsing runs only when a payload is given; otherwise the builder stays at its defaults
        // and is still built.
        if (payload != null) {
            deserializeInsufficientSnsTopicPolicyExceptionError(builder, payload)
        }
        return builder.build()
    }
}

/**
 * Returns nothing and changes the builder it is given, so the caller must call build only after
 * this returns.
 */
internal fun deserializeInsufficientSnsTopicPolicyExceptionError(builder: InsufficientSnsTopicPolicyException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each Message key overwrites builder.message, so with two Message keys the second
                // one is kept.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // A null index means the object has no keys left, which is how the loop ends
                // normally.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
