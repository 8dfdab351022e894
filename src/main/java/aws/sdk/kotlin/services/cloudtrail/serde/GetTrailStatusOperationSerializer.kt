/*
 * Builds the HTTP request for a GetTrailStatusRequest. serialize fixes the method and path, then
 * takes the body bytes from serializeGetTrailStatusOperationBody. That function writes the request
 * as a JSON object whose only possible key is "Name", described by the file-level NAME_DESCRIPTOR.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetTrailStatusRequest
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

internal class GetTrailStatusOperationSerializer : HttpSerializer.NonStreaming<GetTrailStatusRequest> {
    override fun serialize(context: ExecutionContext, input: GetTrailStatusRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // A request with name "trail-a" yields {"Name":"trail-a"}; a null name leaves the key out
        // of the object.
        builder.body = HttpBody.fromBytes(serializeGetTrailStatusOperationBody(context, input))
        // Content-Type is added only when the body is not HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeGetTrailStatusOperationBody(context: ExecutionContext, input: GetTrailStatusRequest): ByteArray {
    val serializer = JsonSerializer()
    // Built anew on each call around the single shared NAME_DESCRIPTOR.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.name?.let { field(NAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

private val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
