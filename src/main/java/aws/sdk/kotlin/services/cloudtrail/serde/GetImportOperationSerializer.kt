/*
 * Builds the HTTP request for a GetImport call. The serializer class fixes the method to POST and
 * the path to "/", then gets its body from serializeGetImportOperationBody, which writes the
 * request as a JSON object. The body is set before the Content-Type check, which reads it.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetImportRequest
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

internal class GetImportOperationSerializer : HttpSerializer.NonStreaming<GetImportRequest> {

    override fun serialize(context: ExecutionContext, input: GetImportRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url.path.encoded = "/"
        body = HttpBody.fromBytes(serializeGetImportOperationBody(context, input))
        // setMissing leaves any Content-Type already on the builder untouched, and no header is
        // added when the body is HttpBody.Empty.
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", "application/x-amz-json-1.1")
    }
}

internal fun serializeGetImportOperationBody(context: ExecutionContext, input: GetImportRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and the object descriptor lists the single
    // ImportId field.
    val IMPORTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ImportId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMPORTID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null importId writes no key at all, so the object then has no fields rather than an
        // explicit JSON null.
        input.importId?.let { field(IMPORTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
