/*
 * Turns a CreateChannelRequest into an HTTP request. serialize sets a POST to the root path and
 * takes its body from serializeCreateChannelOperationBody, which writes the request's non-null
 * fields as one JSON object. Each destination and tag element is written by
 * serializeDestinationDocument or serializeTagDocument.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CreateChannelRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class CreateChannelOperationSerializer : HttpSerializer.NonStreaming<CreateChannelRequest> {
    /**
     * Everything is set on a fresh builder inside apply, so that builder is what the method
     * returns.
     */
    override fun serialize(context: ExecutionContext, input: CreateChannelRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/"
        }
        val payload = serializeCreateChannelOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        // The JSON 1.1 content type is added only when the body is not HttpBody.Empty, and
        // setMissing keeps any Content-Type that was already set.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
    }
}

internal fun serializeCreateChannelOperationBody(context: ExecutionContext, input: CreateChannelRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and each pairs a serial kind with its JSON key,
    // so the name is written under "Name".
    val DESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Destinations"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Source"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null member is left out of the object, but a non-null empty list still produces an
        // empty array, as in "Destinations": [].
        input.destinations?.let {
            listField(DESTINATIONS_DESCRIPTOR) {
                for (elemDestination0 in it) {
                    serializeSdkSerializable(asSdkSerializable(elemDestination0, ::serializeDestinationDocument))
                }
            }
        }
        // Fields are written in the order these calls run: destinations, name, source, then tags.
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.source?.let { field(SOURCE_DESCRIPTOR, it) }
        input.tags?.let {
            listField(TAGS_DESCRIPTOR) {
                for (elemTag0 in it) {
                    serializeSdkSerializable(asSdkSerializable(elemTag0, ::serializeTagDocument))
                }
            }
        }
    }
    // The finished JSON text is returned as bytes, which serialize passes to HttpBody.fromBytes.
    return serializer.toByteArray()
}
