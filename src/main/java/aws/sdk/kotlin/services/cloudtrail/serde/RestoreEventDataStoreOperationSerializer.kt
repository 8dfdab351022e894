/*
 * Builds the HTTP request for the restore-event-data-store call. serialize creates a POST to the
 * root path and fills the body from serializeRestoreEventDataStoreOperationBody. The body is a
 * JSON object whose only possible member is EventDataStore. The JSON 1.1 content type is added
 * only when the body is not empty and no Content-Type header is already set.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.RestoreEventDataStoreRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class RestoreEventDataStoreOperationSerializer : HttpSerializer.NonStreaming<RestoreEventDataStoreRequest> {
    override fun serialize(context: ExecutionContext, input: RestoreEventDataStoreRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is the same for every input; nothing from the request goes into the URL.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeRestoreEventDataStoreOperationBody(context, input))
        // setMissing leaves a Content-Type that is already on the builder unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Writes one JSON object with at most one member and returns its bytes.
 */
private fun serializeRestoreEventDataStoreOperationBody(context: ExecutionContext, input: RestoreEventDataStoreRequest): ByteArray {
    val serializer = JsonSerializer()
    val EVENTDATASTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStore"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTDATASTORE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null eventDataStore omits the key entirely, so the body is an empty JSON object and
        // still counts as a non-empty HTTP body.
        input.eventDataStore?.let { field(EVENTDATASTORE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
