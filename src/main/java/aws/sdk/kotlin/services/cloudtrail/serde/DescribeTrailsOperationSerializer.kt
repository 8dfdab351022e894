/*
 * Builds the HTTP request for DescribeTrails. It is a POST to the root path, and its JSON body
 * holds the request's optional flag and list of trail names, each written only when set.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.DescribeTrailsRequest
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

internal class DescribeTrailsOperationSerializer : HttpSerializer.NonStreaming<DescribeTrailsRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeTrailsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeDescribeTrailsOperationBody(context, input))
        // Content-Type is added only for a body that is not HttpBody.Empty, and never over a value
        // that is already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/** The service names these two members in lower camel case on the wire. */
internal fun serializeDescribeTrailsOperationBody(context: ExecutionContext, input: DescribeTrailsRequest): ByteArray {
    val serializer = JsonSerializer()
    // SerialKind.Boolean makes the flag a JSON true or false rather than a string.
    val INCLUDESHADOWTRAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("includeShadowTrails"))
    val TRAILNAMELIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("trailNameList"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INCLUDESHADOWTRAILS_DESCRIPTOR)
        field(TRAILNAMELIST_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Only null is left out, so includeShadowTrails = false is still written as false.
        input.includeShadowTrails?.let { field(INCLUDESHADOWTRAILS_DESCRIPTOR, it) }
        input.trailNameList?.let {
            // Each name is written as a JSON string in list order, so listOf("a", "b") gives
            // "trailNameList":["a","b"]. An empty list gives [], and a null list leaves the key
            // out.
            listField(TRAILNAMELIST_DESCRIPTOR) {
                for (el0 in it) serializeString(el0)
            }
        }
    }
    return serializer.toByteArray()
}
