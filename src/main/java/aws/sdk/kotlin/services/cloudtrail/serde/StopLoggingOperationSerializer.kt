/*
 * Builds the HTTP request for StopLogging as a POST to path "/" whose JSON body holds only the
 * optional Name field. serialize creates the request builder and takes the body bytes from
 * serializeStopLoggingOperationBody before setting the content type. The field and object
 * descriptors are rebuilt on every call, so no state is shared between requests.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.StopLoggingRequest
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

class StopLoggingOperationSerializer : HttpSerializer.NonStreaming<StopLoggingRequest> {
    override fun serialize(context: ExecutionContext, input: StopLoggingRequest): HttpRequestBuilder =
        HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url.path.encoded = "/"
            body = HttpBody.fromBytes(serializeStopLoggingOperationBody(context, input))
            // The content type is added only for a body that isn't Empty, and setMissing keeps a
            // Content-Type already present in the headers.
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
}

private fun serializeStopLoggingOperationBody(context: ExecutionContext, input: StopLoggingRequest): ByteArray {
    val serializer = JsonSerializer()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
    }

    // A null name omits the field, so the body is an empty JSON object; a name of "my-trail" gives
    // {"Name":"my-trail"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.name != null) {
            field(NAME_DESCRIPTOR, input.name)
        }
    }
    return serializer.toByteArray()
}
