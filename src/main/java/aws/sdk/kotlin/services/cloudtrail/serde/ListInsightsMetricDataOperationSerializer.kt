/*
 * Builds the HTTP request for a ListInsightsMetricDataRequest, sending the request members as a
 * JSON body. The serializer class sets the method, path and content type. It then passes the
 * request to the body function, which declares one field descriptor per JSON key and collects them
 * in an object descriptor. Each non-null member is written through a fresh JsonSerializer, and the
 * result is returned as bytes. No state outlives a call, because every call creates its own
 * request builder and serializer.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ListInsightsMetricDataRequest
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

/**
 * Stateless serializer for one operation, so a single instance can be reused across calls.
 */
internal class ListInsightsMetricDataOperationSerializer : HttpSerializer.NonStreaming<ListInsightsMetricDataRequest> {
    override fun serialize(context: ExecutionContext, input: ListInsightsMetricDataRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The URL path is always "/", so this builder does not put the operation name in the path.
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The whole body is serialized into a byte array before it is attached, so the request has
        // a fixed-size body rather than a stream.
        builder.body = HttpBody.fromBytes(serializeListInsightsMetricDataOperationBody(context, input))
        // setMissing adds the header only when none is present, so a Content-Type already set on
        // this builder is kept.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/** Writes only the members that are set; times go out as epoch seconds. */
internal fun serializeListInsightsMetricDataOperationBody(context: ExecutionContext, input: ListInsightsMetricDataRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JsonSerialName strings are the exact JSON keys on the wire, so renaming one changes what
    // the server receives. The SerialKind tells the serializer how to write the value.
    val DATATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("DataType"))
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val EVENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventName"))
    val EVENTSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventSource"))
    val INSIGHTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("InsightType"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val PERIOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Period"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTime"))
    val TRAILNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailName"))
    // The object descriptor must list every field descriptor that is passed to field() inside
    // serializeStruct below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATATYPE_DESCRIPTOR)
        field(ENDTIME_DESCRIPTOR)
        field(ERRORCODE_DESCRIPTOR)
        field(EVENTNAME_DESCRIPTOR)
        field(EVENTSOURCE_DESCRIPTOR)
        field(INSIGHTTYPE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PERIOD_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
        field(TRAILNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Enums are written as their string value, not as a Kotlin enum name or ordinal.
        input.dataType?.let { field(DATATYPE_DESCRIPTOR, it.value) }
        // Timestamps are written as numeric seconds since the epoch rather than as date strings.
        input.endTime?.let { field(ENDTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.errorCode?.let { field(ERRORCODE_DESCRIPTOR, it) }
        input.eventName?.let { field(EVENTNAME_DESCRIPTOR, it) }
        input.eventSource?.let { field(EVENTSOURCE_DESCRIPTOR, it) }
        input.insightType?.let { field(INSIGHTTYPE_DESCRIPTOR, it.value) }
        // Only null is skipped: a maxResults of 0 is still written as the number 0, while an unset
        // maxResults leaves the key out.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.period?.let { field(PERIOD_DESCRIPTOR, it) }
        input.startTime?.let { field(STARTTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.trailName?.let { field(TRAILNAME_DESCRIPTOR, it) }
    }
    // When every member is null, the body is an empty JSON object; with only trailName "t" set, it
    // is {"TrailName":"t"}.
    return serializer.toByteArray()
}
