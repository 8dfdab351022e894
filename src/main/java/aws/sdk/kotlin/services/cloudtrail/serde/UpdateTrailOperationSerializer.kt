package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.UpdateTrailRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the awsJson1_1 request: every operation posts to the root path, and the operation is
 * chosen outside this body.
 */
internal class UpdateTrailOperationSerializer : HttpSerializer.NonStreaming<UpdateTrailRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateTrailRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeUpdateTrailOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The Content-Type header is added only for a non-empty body and only when not already
        // set, so a value placed earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
