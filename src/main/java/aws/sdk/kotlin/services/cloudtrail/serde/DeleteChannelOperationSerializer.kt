/*
 * Builds the DeleteChannel request: a POST to the root path with a JSON body that holds at most
 * one member, Channel. The class sets the method, path and body on a fresh builder. It then adds
 * the JSON 1.1 content type when the body is not Empty and no type was set already.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.DeleteChannelRequest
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

internal class DeleteChannelOperationSerializer : HttpSerializer.NonStreaming<DeleteChannelRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteChannelRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The body bytes are produced before the Empty check below, which inspects the HttpBody
        // made from them.
        builder.body = HttpBody.fromBytes(serializeDeleteChannelOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/** Null members are left out of the JSON object. */
private fun serializeDeleteChannelOperationBody(context: ExecutionContext, input: DeleteChannelRequest): ByteArray {
    val serializer = JsonSerializer()
    val CHANNEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Channel"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNEL_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // With channel = "c1" the object gets "Channel":"c1"; with null the object is written with
        // no members.
        input.channel?.let { field(CHANNEL_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
