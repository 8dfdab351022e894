/*
 * Builds the HTTP request for the GetEventDataStore call. The operation serializer fixes method,
 * path and content type, and serializeGetEventDataStoreOperationBody supplies the JSON body as
 * bytes. The request carries a single optional key, EventDataStore.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetEventDataStoreRequest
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

internal class GetEventDataStoreOperationSerializer : HttpSerializer.NonStreaming<GetEventDataStoreRequest> {
    override fun serialize(context: ExecutionContext, input: GetEventDataStoreRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every call is a POST to "/"; the input travels only in the JSON body.
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The body is fully serialized to a byte array before it is attached to the request.
        builder.body = HttpBody.fromBytes(serializeGetEventDataStoreOperationBody(context, input))
        // setMissing adds Content-Type only when the builder has none yet, so a value set earlier
        // is kept.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/** Writes the non-null members of the request; a null member is left out of the object. */
internal fun serializeGetEventDataStoreOperationBody(context: ExecutionContext, input: GetEventDataStoreRequest): ByteArray {
    val serializer = JsonSerializer()
    val EVENTDATASTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStore"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTDATASTORE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // With eventDataStore set to "store1" the body is {"EventDataStore":"store1"}; with it
        // null, the key is absent.
        input.eventDataStore?.let { field(EVENTDATASTORE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
