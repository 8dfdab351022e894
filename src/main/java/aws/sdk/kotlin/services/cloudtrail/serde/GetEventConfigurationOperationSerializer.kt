package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetEventConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetEventConfigurationOperationSerializer : HttpSerializer.NonStreaming<GetEventConfigurationRequest> {
    override fun serialize(context: ExecutionContext, input: GetEventConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        // Every call goes to the root path with a POST, and the JSON body carries the parameters.
        builder.url.path.encoded = "/"

        val payload = serializeGetEventConfigurationOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The content type is set only when there is a body. setMissing keeps any Content-Type a
        // caller already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
