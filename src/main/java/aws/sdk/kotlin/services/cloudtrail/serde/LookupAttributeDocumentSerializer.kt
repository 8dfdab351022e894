/*
 * Writes one LookupAttribute as a JSON object into a serializer supplied by the caller. The key is
 * emitted under AttributeKey and the value as a string under AttributeValue, each only when
 * non-null. The function neither creates nor finishes the serializer, so a parent body can call it
 * once per element while writing a list.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.LookupAttribute
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/** Writes a LookupAttribute; the key as its wire string. */
internal fun serializeLookupAttributeDocument(serializer: Serializer, input: LookupAttribute) {
    val ATTRIBUTEKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("AttributeKey"))
    val ATTRIBUTEVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AttributeValue"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ATTRIBUTEKEY_DESCRIPTOR)
        field(ATTRIBUTEVALUE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null key omits AttributeKey entirely; nothing is written in its place.
        input.attributeKey?.let { field(ATTRIBUTEKEY_DESCRIPTOR, it.value) }
        input.attributeValue?.let { field(ATTRIBUTEVALUE_DESCRIPTOR, it) }
    }
}
