/*
 * Builds the HTTP request for LookupEventsRequest as a POST to "/" with a JSON body of the members
 * that are set. The serializer class sets the method, path and content type, and delegates the
 * body. The body function writes scalar members directly. It writes the lookupAttributes list as a
 * JSON array, delegating each element to serializeLookupAttributeDocument against the same
 * serializer. No state is kept between calls.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.LookupEventsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class LookupEventsOperationSerializer : HttpSerializer.NonStreaming<LookupEventsRequest> {
    /**
     * A new request builder is created on every call, so the serializer can be reused.
     */
    override fun serialize(context: ExecutionContext, input: LookupEventsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeLookupEventsOperationBody(context, input))
        // The content type is only filled in when absent, leaving any earlier value on the builder
        // in place.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/** Writes only the members that are set; times go out as epoch seconds. */
internal fun serializeLookupEventsOperationBody(context: ExecutionContext, input: LookupEventsRequest): ByteArray {
    val serializer = JsonSerializer()
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val EVENTCATEGORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EventCategory"))
    // This is a List descriptor; its elements are written as nested objects, not as strings.
    val LOOKUPATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("LookupAttributes"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDTIME_DESCRIPTOR)
        field(EVENTCATEGORY_DESCRIPTOR)
        field(LOOKUPATTRIBUTES_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.endTime?.let { field(ENDTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        // The event category enum is written as its string value.
        input.eventCategory?.let { field(EVENTCATEGORY_DESCRIPTOR, it.value) }
        // Only a null list is skipped: an empty list is still written as the key with an empty
        // array.
        input.lookupAttributes?.let {
            listField(LOOKUPATTRIBUTES_DESCRIPTOR) {
                // Each attribute is wrapped so that the element writer writes into this same
                // serializer, producing one object per element, in list order.
                for (el0 in it) serializeSdkSerializable(asSdkSerializable(el0, ::serializeLookupAttributeDocument))
            }
        }
        // Zero is written as 0; only a null maxResults leaves the key out.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.startTime?.let { field(STARTTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
    }
    // For example, a request with only lookupAttributes set and holding one element with both
    // fields set gives a body with one LookupAttributes array holding one object with AttributeKey
    // and AttributeValue.
    return serializer.toByteArray()
}
