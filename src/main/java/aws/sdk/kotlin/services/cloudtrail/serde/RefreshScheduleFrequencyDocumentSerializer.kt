/*
 * Writes a RefreshScheduleFrequency as a JSON object with Unit and Value keys.
 * serializeRefreshScheduleDocument calls it for the nested Frequency field.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.RefreshScheduleFrequency
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun Serializer.serializeRefreshScheduleFrequencyDocument(input: RefreshScheduleFrequency) {
    val UNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Unit"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(UNIT_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }

    serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out. Unit is written as its enum string value, and a value of 7
        // is written as "Value": 7.
        input.unit?.let { field(UNIT_DESCRIPTOR, it.value) }
        input.value?.let { field(VALUE_DESCRIPTOR, it) }
    }
}
