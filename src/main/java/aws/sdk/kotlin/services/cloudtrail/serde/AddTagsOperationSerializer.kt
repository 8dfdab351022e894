/*
 * Builds the HTTP request for AddTags: a POST to the root path whose body is the request encoded
 * as a JSON object. AddTagsOperationSerializer sets the method and path, gets the bytes from
 * serializeAddTagsOperationBody, and adds a Content-Type header only when the body is not Empty.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AddTagsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class AddTagsOperationSerializer : HttpSerializer.NonStreaming<AddTagsRequest> {
    override fun serialize(context: ExecutionContext, input: AddTagsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is fixed at the root; the operation is not named in the URL.
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeAddTagsOperationBody(context, input))
        // setMissing only sets the header when it is absent, so a Content-Type already present on
        // the builder is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/** Null members are left out of the JSON object. */
private fun serializeAddTagsOperationBody(context: ExecutionContext, input: AddTagsRequest): ByteArray {
    val serializer = JsonSerializer()
    val RESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceId"))
    val TAGSLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagsList"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESOURCEID_DESCRIPTOR)
        field(TAGSLIST_DESCRIPTOR)
    }
    // Keys are written in the order of the statements below. Example: resourceId "r1" with a null
    // tagsList gives {"ResourceId":"r1"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.resourceId?.let { field(RESOURCEID_DESCRIPTOR, it) }
        // Each tag becomes a nested object written by serializeTagDocument, in list order. An
        // empty list still writes "TagsList":[].
        input.tagsList?.let { listField(TAGSLIST_DESCRIPTOR) { for (el in it) serializeSdkSerializable(asSdkSerializable(el, ::serializeTagDocument)) } }
    }
    return serializer.toByteArray()
}
