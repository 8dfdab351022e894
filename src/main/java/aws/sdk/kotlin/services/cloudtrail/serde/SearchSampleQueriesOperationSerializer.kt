package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the HTTP request for SearchSampleQueries: a POST to the root path whose JSON body carries
 * only the fields the caller set.
 */
internal class SearchSampleQueriesOperationSerializer : HttpSerializer.NonStreaming<SearchSampleQueriesRequest> {
    override fun serialize(context: ExecutionContext, input: SearchSampleQueriesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeSearchSampleQueriesOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is only added when a body exists, and setMissing keeps any value an earlier
        // step already put on the request.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
