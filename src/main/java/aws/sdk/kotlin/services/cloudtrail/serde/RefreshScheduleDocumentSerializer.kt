/*
 * Writes a RefreshSchedule as a JSON object with Frequency, Status and TimeOfDay keys. The nested
 * Frequency object is handed to serializeRefreshScheduleFrequencyDocument, so both serializers
 * must agree on that shape.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.RefreshSchedule
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun Serializer.serializeRefreshScheduleDocument(input: RefreshSchedule) {
    val FREQUENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Frequency"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val TIMEOFDAY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TimeOfDay"))
    // The object descriptor registers all three fields for serializeStruct, and the same field
    // descriptor instances are reused below to tie each written value to its JSON key.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FREQUENCY_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TIMEOFDAY_DESCRIPTOR)
    }

    serializeStruct(OBJ_DESCRIPTOR) {
        // Each property is written only when non-null, so an unset property produces no key at all
        // rather than a JSON null.
        input.frequency?.let { field(FREQUENCY_DESCRIPTOR, it) { v1 -> serializeRefreshScheduleFrequencyDocument(v1) } }
        // Status is written as the enum's string value, not as the Kotlin constant name.
        input.status?.let { field(STATUS_DESCRIPTOR, it.value) }
        input.timeOfDay?.let { field(TIMEOFDAY_DESCRIPTOR, it) }
    }
}
