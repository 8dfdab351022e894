package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.CreateTrailRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class CreateTrailOperationSerializer : HttpSerialize<CreateTrailRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateTrailRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeCreateTrailOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // Content-Type is set only when there is a body.
        if (builder.body !is HttpBody.Empty) {
            // This is the JSON 1.1 media type. setMissing leaves a Content-Type that was already
            // set unchanged.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        
        return builder
    }
}
