package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetImportRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetImportOperationSerializer : HttpSerializer.NonStreaming<GetImportRequest> {

    /**
     * Every GetImport call is a POST to the root path; the operation is carried in the JSON body
     * rather than the URL.
     */
    override fun serialize(context: ExecutionContext, input: GetImportRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/"
        body = HttpBody.fromBytes(serializeGetImportOperationBody(context, input))
        // setMissing keeps any Content-Type already set; an empty body gets no Content-Type
        // header.
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", "application/x-amz-json-1.1")
    }
}
