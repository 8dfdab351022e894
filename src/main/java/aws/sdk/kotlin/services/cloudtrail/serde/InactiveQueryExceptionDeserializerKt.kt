package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InactiveQueryException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Fills only the message field from a JSON error body. A new JsonDeserializer reads the raw
 * payload bytes.
 */
internal fun deserializeInactiveQueryExceptionError(builder: InactiveQueryException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(messageDescriptor)
    }
    
    deserializer.deserializeStruct(objDescriptor) {
        loop@while(true) {
            // Keys other than Message are skipped. A null index marks the end of the object.
            when(findNextFieldIndex()) {
                messageDescriptor.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
