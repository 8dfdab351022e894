/*
 * Reads a ContextKeySelector from JSON. Type is converted with Type.fromValue, and Equals is read
 * as a string list through deserializeStringList. The same descriptor loop as the other document
 * readers stops at the end of the object and skips unknown keys.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ContextKeySelector
import aws.sdk.kotlin.services.cloudtrail.model.Type
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads a ContextKeySelector; unknown keys are skipped. */
internal fun deserializeContextKeySelectorDocument(deserializer: Deserializer): ContextKeySelector {
    val builder = ContextKeySelector.Builder()
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val EQUALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Equals"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
        field(EQUALS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Type arrives as a string and is converted; what an unlisted value becomes is
                // left to fromValue.
                TYPE_DESCRIPTOR.index -> builder.type = Type.fromValue(deserializeString())
                // The shared helper drops null strings. Example: ["x",null] gives [x].
                EQUALS_DESCRIPTOR.index -> builder.equals = deserializeStringList(deserializer, EQUALS_DESCRIPTOR)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Absent keys leave their members unset when correctErrors and build run.
    builder.correctErrors()
    return builder.build()
}
