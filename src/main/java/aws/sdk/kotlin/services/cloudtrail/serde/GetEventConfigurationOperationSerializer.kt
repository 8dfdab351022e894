/*
 * Builds the HTTP request for a GetEventConfiguration call: a POST to path "/" whose JSON body
 * holds only the request's EventDataStore and TrailName values. The serializer class calls
 * serializeGetEventConfigurationOperationBody for the bytes, wraps them as the body, then sets the
 * JSON content type.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetEventConfigurationRequest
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

class GetEventConfigurationOperationSerializer : HttpSerializer.NonStreaming<GetEventConfigurationRequest> {
    override fun serialize(context: ExecutionContext, input: GetEventConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url.path.encoded = "/"

        val payload = serializeGetEventConfigurationOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already on the builder and only adds this one when
        // none exists.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeGetEventConfigurationOperationBody(context: ExecutionContext, input: GetEventConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    run {
        val EVENTDATASTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStore"))
        val TRAILNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailName"))

        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(EVENTDATASTORE_DESCRIPTOR)
            field(TRAILNAME_DESCRIPTOR)
        }
        val structSerializer = serializer.beginStruct(OBJ_DESCRIPTOR)
        // Null inputs are left out of the object rather than written as JSON null; if both are
        // null, the object has no fields.
        input.eventDataStore?.let { structSerializer.field(EVENTDATASTORE_DESCRIPTOR, it) }
        input.trailName?.let { structSerializer.field(TRAILNAME_DESCRIPTOR, it) }
        structSerializer.endStruct()
    }

    return serializer.toByteArray()
}
