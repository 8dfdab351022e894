/*
 * Reads one JSON object from a caller-supplied Deserializer into a PartitionKey, copying "Name"
 * and "Type" as strings.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.PartitionKey
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads a PartitionKey; unknown keys are skipped. */
internal fun deserializePartitionKeyDocument(deserializer: Deserializer): PartitionKey {
    val builder = PartitionKey.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    // The Deserializer belongs to the caller, so this consumes just this one object and leaves the
    // shared stream after it for the enclosing reader.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Keys may come in any order; {"Type":"string","Name":"year"} sets both exactly as the
            // reverse order would. A repeated key overwrites the earlier value.
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after the loop, so it sees both fields, including the case where either key was absent.
    builder.correctErrors()
    return builder.build()
}
