/*
 * Turns an UpdateEventDataStoreRequest into an HTTP request. The serializer class sets the method,
 * path and content type, and hands the body to the top-level function. That function declares one
 * descriptor per wire name, collects them in an object descriptor, and writes the request as a
 * single JSON object in descriptor order. Advanced event selectors are written one element at a
 * time through serializeAdvancedEventSelectorDocument.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.UpdateEventDataStoreRequest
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

internal class UpdateEventDataStoreOperationSerializer : HttpSerializer.NonStreaming<UpdateEventDataStoreRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateEventDataStoreRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every call is a POST to "/"; the input travels only in the JSON body.
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The body is fully serialized into a byte array here, before the header is set.
        builder.body = HttpBody.fromBytes(serializeUpdateEventDataStoreOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder and adds this JSON 1.1 type
        // only when none is present.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/** Writes the non-null members of the request; a null member is left out of the object. */
internal fun serializeUpdateEventDataStoreOperationBody(context: ExecutionContext, input: UpdateEventDataStoreRequest): ByteArray {
    val serializer = JsonSerializer()
    val EVENTDATASTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStore"))
    val ADVANCEDEVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdvancedEventSelectors"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val MULTIREGIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("MultiRegionEnabled"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val ORGANIZATIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("OrganizationEnabled"))
    val RETENTIONPERIOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RetentionPeriod"))
    val TERMINATIONPROTECTIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TerminationProtectionEnabled"))
    // Each descriptor pairs a wire name with a kind: String, List, Boolean or Integer. The object
    // descriptor gathers them so serializeStruct knows the object's fields.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTDATASTORE_DESCRIPTOR)
        field(ADVANCEDEVENTSELECTORS_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(MULTIREGIONENABLED_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(ORGANIZATIONENABLED_DESCRIPTOR)
        field(RETENTIONPERIOD_DESCRIPTOR)
        field(TERMINATIONPROTECTIONENABLED_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.eventDataStore?.let { field(EVENTDATASTORE_DESCRIPTOR, it) }
        // An empty selector list is still written, as an empty JSON array, because only a null
        // list is left out. Each element is wrapped with asSdkSerializable so it is written as its
        // own nested object.
        input.advancedEventSelectors?.let {
            listField(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                for (el0 in it) serializeSdkSerializable(asSdkSerializable(el0, ::serializeAdvancedEventSelectorDocument))
            }
        }
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        // Because only null is skipped, a false flag is still sent: multiRegionEnabled = false
        // writes "MultiRegionEnabled":false.
        input.multiRegionEnabled?.let { field(MULTIREGIONENABLED_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.organizationEnabled?.let { field(ORGANIZATIONENABLED_DESCRIPTOR, it) }
        input.retentionPeriod?.let { field(RETENTIONPERIOD_DESCRIPTOR, it) }
        input.terminationProtectionEnabled?.let { field(TERMINATIONPROTECTIONENABLED_DESCRIPTOR, it) }
    }
    // By this point serializeStruct has closed the object, so the bytes form the complete body.
    return serializer.toByteArray()
}
