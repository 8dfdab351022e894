/*
 * Reads a JSON object into an IngestionStatus by matching each key against five field descriptors
 * and storing the value in a builder. Keys that match no descriptor have their values skipped, so
 * extra fields do not cause a failure. The builder is built only after the whole object has been
 * read.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.IngestionStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeIngestionStatusDocument(deserializer: Deserializer): IngestionStatus {
    val builder = IngestionStatus.Builder()
    // The descriptors are rebuilt on each call, and their indexes are assigned when they are
    // registered in OBJ_DESCRIPTOR below. Those indexes are what the when branches compare
    // against.
    val LATESTINGESTIONATTEMPTEVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LatestIngestionAttemptEventID"))
    val LATESTINGESTIONATTEMPTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LatestIngestionAttemptTime"))
    val LATESTINGESTIONERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LatestIngestionErrorCode"))
    val LATESTINGESTIONSUCCESSEVENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LatestIngestionSuccessEventID"))
    val LATESTINGESTIONSUCCESSTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LatestIngestionSuccessTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LATESTINGESTIONATTEMPTEVENTID_DESCRIPTOR)
        field(LATESTINGESTIONATTEMPTTIME_DESCRIPTOR)
        field(LATESTINGESTIONERRORCODE_DESCRIPTOR)
        field(LATESTINGESTIONSUCCESSEVENTID_DESCRIPTOR)
        field(LATESTINGESTIONSUCCESSTIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns null once the object has no more keys, and that is the
            // only way out of this loop.
            when (findNextFieldIndex()) {
                LATESTINGESTIONATTEMPTEVENTID_DESCRIPTOR.index -> builder.latestIngestionAttemptEventId = deserializeString()
                // Both time fields are read as seconds since the Unix epoch, so a value of 1.5
                // means one and a half seconds after it.
                LATESTINGESTIONATTEMPTTIME_DESCRIPTOR.index -> builder.latestIngestionAttemptTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LATESTINGESTIONERRORCODE_DESCRIPTOR.index -> builder.latestIngestionErrorCode = deserializeString()
                LATESTINGESTIONSUCCESSEVENTID_DESCRIPTOR.index -> builder.latestIngestionSuccessEventId = deserializeString()
                LATESTINGESTIONSUCCESSTIME_DESCRIPTOR.index -> builder.latestIngestionSuccessTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
