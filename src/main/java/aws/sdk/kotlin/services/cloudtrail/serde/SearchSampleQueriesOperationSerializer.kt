/*
 * Turns a SearchSampleQueriesRequest into an HTTP request. serialize sets the method, path and
 * body, and hands the JSON body to serializeSearchSampleQueriesOperationBody, which writes only
 * the non-null request fields. The two functions share nothing but the input and the execution
 * context. The body bytes are fully built before they are set on the request builder.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesRequest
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

internal class SearchSampleQueriesOperationSerializer : HttpSerializer.NonStreaming<SearchSampleQueriesRequest> {
    override fun serialize(context: ExecutionContext, input: SearchSampleQueriesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is fixed at "/" whatever the input is, so nothing from the request goes into
        // the URL or the query.
        builder.url.path.encoded = "/"
        val payload = serializeSearchSampleQueriesOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only when the body is not Empty. setMissing keeps any Content-Type
        // already on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeSearchSampleQueriesOperationBody(context: ExecutionContext, input: SearchSampleQueriesRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on each call, and the JSON names here are the exact keys written to
    // the body.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val SEARCHPHRASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SearchPhrase"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(SEARCHPHRASE_DESCRIPTOR)
    }
    
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out rather than written as JSON null. For example, maxResults = 5
        // with the other two null gives a body with only the MaxResults key.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.searchPhrase?.let { field(SEARCHPHRASE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
