/*
 * Reads a JSON object into a RefreshScheduleFrequency by filling a builder key by key. It mirrors
 * serializeRefreshScheduleFrequencyDocument and uses the same Unit and Value names.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.RefreshScheduleFrequency
import aws.sdk.kotlin.services.cloudtrail.model.RefreshScheduleFrequencyUnit
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Deserializer.deserializeRefreshScheduleFrequencyDocument(): RefreshScheduleFrequency {
    val builder = RefreshScheduleFrequency.Builder()
    val UNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Unit"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(UNIT_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }
    // The loop asks for the next known field until findNextFieldIndex returns null at the end of
    // the object, so key order in the input does not matter.
    deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Unit arrives as a string and is mapped to the enum through fromValue.
                UNIT_DESCRIPTOR.index -> builder.unit = RefreshScheduleFrequencyUnit.fromValue(deserializeString())
                VALUE_DESCRIPTOR.index -> builder.value = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys missing from the input leave their builder properties unset when correctErrors and
    // build run.
    builder.correctErrors()
    return builder.build()
}
