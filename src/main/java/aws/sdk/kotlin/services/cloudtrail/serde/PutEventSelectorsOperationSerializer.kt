/*
 * Turns a PutEventSelectorsRequest into an HTTP request. The serializer class sets method, path
 * and Content-Type, and takes the body bytes from the top-level function. That function writes one
 * JSON object with TrailName and the two selector lists, passing each list element to its document
 * serializer. Each call builds a fresh request builder and JsonSerializer, so nothing carries over
 * between calls.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.PutEventSelectorsRequest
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

internal class PutEventSelectorsOperationSerializer : HttpSerializer.NonStreaming<PutEventSelectorsRequest> {
    override fun serialize(context: ExecutionContext, input: PutEventSelectorsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every call is a POST to "/"; the input travels only in the JSON body.
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializePutEventSelectorsOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder and adds this one only when
        // absent.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/** Writes the non-null members of the request; a null member is left out of the object. */
internal fun serializePutEventSelectorsOperationBody(context: ExecutionContext, input: PutEventSelectorsRequest): ByteArray {
    val serializer = JsonSerializer()
    val TRAILNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailName"))
    val EVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EventSelectors"))
    val ADVANCEDEVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdvancedEventSelectors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRAILNAME_DESCRIPTOR)
        field(EVENTSELECTORS_DESCRIPTOR)
        field(ADVANCEDEVENTSELECTORS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.trailName?.let { field(TRAILNAME_DESCRIPTOR, it) }
        // An empty list still goes through listField, so only a null list drops the key; elements
        // are written in list order.
        input.eventSelectors?.let {
            listField(EVENTSELECTORS_DESCRIPTOR) {
                // asSdkSerializable pairs each element with serializeEventSelectorDocument, which
                // writes it into this same serializer.
                for (el0 in it) serializeSdkSerializable(asSdkSerializable(el0, ::serializeEventSelectorDocument))
            }
        }
        input.advancedEventSelectors?.let {
            listField(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                // Follows the same rule for advanced selectors: written in order through
                // serializeAdvancedEventSelectorDocument, and omitted only when null.
                for (el0 in it) serializeSdkSerializable(asSdkSerializable(el0, ::serializeAdvancedEventSelectorDocument))
            }
        }
    }
    // Read after serializeStruct returns, so the bytes hold the whole closed object.
    return serializer.toByteArray()
}
