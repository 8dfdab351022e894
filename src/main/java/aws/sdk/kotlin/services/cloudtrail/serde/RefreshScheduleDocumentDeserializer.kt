/*
 * Reads a JSON refresh schedule object into a RefreshSchedule value. Descriptors for Frequency,
 * Status and TimeOfDay drive a loop that fills a builder, and unknown keys are skipped. The
 * builder then passes through correctErrors and build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.RefreshSchedule
import aws.sdk.kotlin.services.cloudtrail.model.RefreshScheduleStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRefreshScheduleDocument(deserializer: Deserializer): RefreshSchedule {
    val builder = RefreshSchedule.Builder()
    val FREQUENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Frequency"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val TIMEOFDAY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TimeOfDay"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FREQUENCY_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TIMEOFDAY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Frequency is a nested object, so it is handed to its own document deserializer
                // on the same underlying deserializer rather than read as a scalar.
                FREQUENCY_DESCRIPTOR.index -> builder.frequency = deserializer.deserializeRefreshScheduleFrequencyDocument()
                // Status arrives as plain text and is converted with
                // RefreshScheduleStatus.fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = RefreshScheduleStatus.fromValue(deserializeString())
                TIMEOFDAY_DESCRIPTOR.index -> builder.timeOfDay = deserializeString()
                // A null index marks the end of the object and exits the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
