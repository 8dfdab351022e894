/*
 * Reads a JSON object of describe-query statistics into a QueryStatisticsForDescribeQuery value.
 * Five descriptors give each JSON key a serial kind. deserializeStruct feeds the keys to a
 * matching loop that fills a builder field by field. Unknown keys are skipped, and the builder is
 * passed through correctErrors before build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.QueryStatisticsForDescribeQuery
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeQueryStatisticsForDescribeQueryDocument(deserializer: Deserializer): QueryStatisticsForDescribeQuery {
    val builder = QueryStatisticsForDescribeQuery.Builder()
    val BYTESSCANNED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("BytesScanned"))
    // CreationTime is declared with the Timestamp kind, and in the loop below it is decoded as
    // epoch seconds, not as a formatted string.
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val EVENTSMATCHED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("EventsMatched"))
    val EVENTSSCANNED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("EventsScanned"))
    // Execution time uses the Integer kind and is read with deserializeInt, while the byte and
    // event counts are Long and are read with deserializeLong.
    val EXECUTIONTIMEINMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ExecutionTimeInMillis"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BYTESSCANNED_DESCRIPTOR)
        field(CREATIONTIME_DESCRIPTOR)
        field(EVENTSMATCHED_DESCRIPTOR)
        field(EVENTSSCANNED_DESCRIPTOR)
        field(EXECUTIONTIMEINMILLIS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BYTESSCANNED_DESCRIPTOR.index -> builder.bytesScanned = deserializeLong()
                // A CreationTime value of 60 becomes the instant one minute after the Unix epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                EVENTSMATCHED_DESCRIPTOR.index -> builder.eventsMatched = deserializeLong()
                EVENTSSCANNED_DESCRIPTOR.index -> builder.eventsScanned = deserializeLong()
                EXECUTIONTIMEINMILLIS_DESCRIPTOR.index -> builder.executionTimeInMillis = deserializeInt()
                // Reaching the end of the object stops the loop. Any field that never appeared
                // keeps whatever the builder held before.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
