/*
 * Writes a ContextKeySelector as a JSON object with the keys Type and Equals, the same names that
 * deserializeContextKeySelectorDocument reads.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ContextKeySelector
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/** Writes a ContextKeySelector; null members are left out. */
internal fun serializeContextKeySelectorDocument(serializer: Serializer, input: ContextKeySelector) {
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val EQUALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Equals"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
        field(EQUALS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Type goes out as its value string.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
        // An empty Equals list is still written, as []. Elements keep their order.
        input.equals?.let { listField(EQUALS_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
    }
}
