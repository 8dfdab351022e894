/*
 * Turns a GetChannelRequest into an HTTP POST to the root path, with a JSON object body that holds
 * the optional Channel value. The serializer class sets the method and path and gets the body
 * bytes from serializeGetChannelOperationBody. It then labels the body with the JSON 1.1 content
 * type.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetChannelRequest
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

internal class GetChannelOperationSerializer : HttpSerializer.NonStreaming<GetChannelRequest> {
    override fun serialize(context: ExecutionContext, input: GetChannelRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeGetChannelOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type that is already present, and the header is added only
        // when the body is not Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeGetChannelOperationBody(context: ExecutionContext, input: GetChannelRequest): ByteArray {
    val serializer = JsonSerializer()
    val CHANNEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Channel"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNEL_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null channel writes no key, so the body becomes {}, while a channel of "abc" gives
        // {"Channel":"abc"}.
        input.channel?.let { field(CHANNEL_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
