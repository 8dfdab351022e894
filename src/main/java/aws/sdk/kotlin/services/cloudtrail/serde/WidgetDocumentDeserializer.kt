/*
 * Builds a Widget from a reader positioned on its JSON object. Descriptors name the four known
 * keys, and a loop dispatches on the index of each key it meets. The builder collects the values,
 * then correctErrors and build finish it. Query parameters go through the shared
 * deserializeStringList, while view properties are read by an inline map reader into a
 * String-to-String map.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.Widget
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads a dashboard Widget; unknown keys are skipped, null map values dropped. */
internal fun deserializeWidgetDocument(deserializer: Deserializer): Widget {
    val builder = Widget.Builder()
    val QUERYALIAS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryAlias"))
    val QUERYSTATEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryStatement"))
    val QUERYPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("QueryParameters"))
    val VIEWPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("ViewProperties"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERYALIAS_DESCRIPTOR)
        field(QUERYSTATEMENT_DESCRIPTOR)
        field(QUERYPARAMETERS_DESCRIPTOR)
        field(VIEWPROPERTIES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                QUERYALIAS_DESCRIPTOR.index -> builder.queryAlias = deserializeString()
                QUERYSTATEMENT_DESCRIPTOR.index -> builder.queryStatement = deserializeString()
                // The outer deserializer and this field's descriptor are passed on, so the list
                // reader consumes the array at the current key.
                QUERYPARAMETERS_DESCRIPTOR.index -> builder.queryParameters = deserializeStringList(deserializer, QUERYPARAMETERS_DESCRIPTOR)
                VIEWPROPERTIES_DESCRIPTOR.index -> builder.viewProperties = deserializer.deserializeMap(VIEWPROPERTIES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A null value is still consumed so the next hasNextEntry starts at the
                        // following entry. For example, {"a":"1","b":null} yields a map holding
                        // only a.
                        if (nextHasValue()) map0[k0] = deserializeString() else deserializeNull()
                    }
                    map0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after every key has been read, so it sees whichever fields the
    // payload actually held.
    builder.correctErrors()
    return builder.build()
}
