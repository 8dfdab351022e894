/*
 * Builds the HTTP request for a DescribeQuery call. The request is a POST to the root path, and
 * its body is a JSON object that serializeDescribeQueryOperationBody encodes from the request's
 * members. The serializer class sets the method, URL, body and Content-Type header, and calls the
 * body function once for each request.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DescribeQueryOperationSerializer : HttpSerializer.NonStreaming<DescribeQueryRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeQueryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed, so no input member ends up in the URL.
            path.encoded = "/"
        }
        // The whole body is encoded to bytes before it is attached, which matches the
        // non-streaming serializer contract.
        val payload = serializeDescribeQueryOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The byte body is never HttpBody.Empty here, so the JSON content type is always set
        // unless a Content-Type header already exists.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDescribeQueryOperationBody(context: ExecutionContext, input: DescribeQueryRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on every call, and their serial names become the JSON keys.
    val EVENTDATASTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStore"))
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTDATASTORE_DESCRIPTOR)
        field(QUERYID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out rather than written as null, so a request with both members
        // null produces {}.
        input.eventDataStore?.let { field(EVENTDATASTORE_DESCRIPTOR, it) }
        input.queryId?.let { field(QUERYID_DESCRIPTOR, it) }
    }
    // Keys follow the order of the field calls, for example {"EventDataStore":"a","QueryId":"b"}.
    return serializer.toByteArray()
}
