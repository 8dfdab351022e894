/*
 * Builds the ListInsightsData request: a POST to "/" whose JSON body comes from
 * serializeListInsightsDataOperationBody. The body function writes DataType and the Dimensions map
 * as strings from their enum values, writes EndTime and StartTime as epoch seconds, and writes the
 * other members as plain values. The serializer then sets Content-Type if it is missing.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ListInsightsDataRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class ListInsightsDataOperationSerializer : HttpSerializer.NonStreaming<ListInsightsDataRequest> {
    override fun serialize(context: ExecutionContext, input: ListInsightsDataRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The JSON is produced in full before the request headers are touched.
        builder.body = HttpBody.fromBytes(serializeListInsightsDataOperationBody(context, input))
        // The Content-Type is set whatever the body holds; setMissing still keeps a value already
        // present.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/** Writes only the members that are set; Dimensions go out keyed by their wire names. */
internal fun serializeListInsightsDataOperationBody(context: ExecutionContext, input: ListInsightsDataRequest): ByteArray {
    val serializer = JsonSerializer()
    val DATATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("DataType"))
    val DIMENSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Dimensions"))
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val INSIGHTSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("InsightSource"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATATYPE_DESCRIPTOR)
        field(DIMENSIONS_DESCRIPTOR)
        field(ENDTIME_DESCRIPTOR)
        field(INSIGHTSOURCE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // DataType is written as its enum value string.
        input.dataType?.let { field(DATATYPE_DESCRIPTOR, it.value) }
        input.dimensions?.let {
            // Entries follow the iteration order of the input map, and an empty map still writes a
            // Dimensions object with no entries.
            mapField(DIMENSIONS_DESCRIPTOR) {
                for ((k, v) in it) entry(k.value, v)
            }
        }
        // Timestamps go out as epoch-second numbers, not text; an Instant 90 seconds after the
        // Unix epoch is written as 90.
        input.endTime?.let { field(ENDTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.insightSource?.let { field(INSIGHTSOURCE_DESCRIPTOR, it) }
        // MaxResults is written as a JSON integer when present, with no bounds check at this
        // point.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        // StartTime uses the same epoch-seconds format as EndTime, so both ends of the range are
        // encoded alike.
        input.startTime?.let { field(STARTTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
    }
    // Returns the completed JSON object as bytes.
    return serializer.toByteArray()
}
