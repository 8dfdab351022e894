/*
 * Reads a JSON object of query statistics into a QueryStatistics value. Three field descriptors
 * are registered on an object descriptor, and deserializeStruct then walks the object's keys,
 * matching each one by descriptor index and writing its value into a builder. The builder goes
 * through correctErrors before build produces the result.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.QueryStatistics
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeQueryStatisticsDocument(deserializer: Deserializer): QueryStatistics {
    val builder = QueryStatistics.Builder()
    val BYTESSCANNED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("BytesScanned"))
    val RESULTSCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ResultsCount"))
    val TOTALRESULTSCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("TotalResultsCount"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BYTESSCANNED_DESCRIPTOR)
        field(RESULTSCOUNT_DESCRIPTOR)
        field(TOTALRESULTSCOUNT_DESCRIPTOR)
    }
    // The loop ends only when findNextFieldIndex returns null at the end of the object. A key
    // outside the three descriptors falls to else, and its value is skipped so the reader stays
    // positioned on the next key.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BYTESSCANNED_DESCRIPTOR.index -> builder.bytesScanned = deserializeLong()
                RESULTSCOUNT_DESCRIPTOR.index -> builder.resultsCount = deserializeInt()
                TOTALRESULTSCOUNT_DESCRIPTOR.index -> builder.totalResultsCount = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
