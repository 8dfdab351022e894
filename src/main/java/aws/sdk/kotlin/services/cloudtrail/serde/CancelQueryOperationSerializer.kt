/*
 * Builds the HTTP request for CancelQuery as a POST to path "/" with a JSON body holding the
 * request's EventDataStore and QueryId. serialize sets the method and path, takes the body bytes
 * from serializeCancelQueryOperationBody, and then adds a JSON content type.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CancelQueryRequest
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

class CancelQueryOperationSerializer : HttpSerializer.NonStreaming<CancelQueryRequest> {
    override fun serialize(context: ExecutionContext, input: CancelQueryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeCancelQueryOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type that is already present and adds this value only when
        // none is set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Only non-null fields are written. For example, eventDataStore null with queryId "abc" produces
 * {"QueryId":"abc"}, and both null produces an empty JSON object.
 */
internal fun serializeCancelQueryOperationBody(context: ExecutionContext, input: CancelQueryRequest): ByteArray {
    val serializer = JsonSerializer()
    val EVENTDATASTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStore"))
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTDATASTORE_DESCRIPTOR)
        field(QUERYID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.eventDataStore?.let { field(EVENTDATASTORE_DESCRIPTOR, it) }
        input.queryId?.let { field(QUERYID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
