/*
 * Builds the HTTP request for the GetQueryResults call: a POST to "/" whose JSON body holds the
 * non-null members of the request. The body function writes up to four keys, and the operation
 * serializer wraps the bytes and sets the content type.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetQueryResultsRequest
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

internal class GetQueryResultsOperationSerializer : HttpSerializer.NonStreaming<GetQueryResultsRequest> {
    override fun serialize(context: ExecutionContext, input: GetQueryResultsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeGetQueryResultsOperationBody(context, input))
        // Content-Type is set only when the body is not HttpBody.Empty, and setMissing keeps any
        // value already present.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/**
 * Each member is written only when non-null, in the order of the let calls. For example, queryId
 * "q1" with maxQueryResults 50 gives {"MaxQueryResults":50,"QueryId":"q1"}.
 */
internal fun serializeGetQueryResultsOperationBody(context: ExecutionContext, input: GetQueryResultsRequest): ByteArray {
    val serializer = JsonSerializer()
    val EVENTDATASTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStore"))
    val MAXQUERYRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxQueryResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTDATASTORE_DESCRIPTOR)
        field(MAXQUERYRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(QUERYID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.eventDataStore?.let { field(EVENTDATASTORE_DESCRIPTOR, it) }
        // MaxQueryResults has the Integer kind, so it is written as a JSON number rather than a
        // string.
        input.maxQueryResults?.let { field(MAXQUERYRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.queryId?.let { field(QUERYID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
