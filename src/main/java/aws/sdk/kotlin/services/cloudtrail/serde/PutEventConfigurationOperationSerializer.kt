/*
 * Builds the HTTP request for a put-event-configuration call. The serializer class fixes the
 * method and path and hands body encoding to serializePutEventConfigurationOperationBody. That
 * function writes one JSON object whose keys come from the file-level field descriptors, which
 * must be registered in OBJ_DESCRIPTOR before the struct is written. Null request members are left
 * out, list elements go through per-element document serializers, and the enum member is written
 * through its `value`.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.MaxEventSize
import aws.sdk.kotlin.services.cloudtrail.model.PutEventConfigurationRequest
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

internal class PutEventConfigurationOperationSerializer : HttpSerializer.NonStreaming<PutEventConfigurationRequest> {
    override fun serialize(context: ExecutionContext, input: PutEventConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is always the root, so every input member travels in the JSON body rather than
        // in the URL.
        builder.url.path.encoded = "/"
        // The body is encoded to a byte array here, before the request is returned.
        builder.body = HttpBody.fromBytes(serializePutEventConfigurationOperationBody(context, input))
        // setMissing writes the header only if no Content-Type is already on the builder.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

internal fun serializePutEventConfigurationOperationBody(context: ExecutionContext, input: PutEventConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    // The object descriptor is rebuilt on every call and lists the five members the struct may
    // contain.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AGGREGATIONCONFIGURATIONS_DESCRIPTOR)
        field(CONTEXTKEYSELECTORS_DESCRIPTOR)
        field(EVENTDATASTORE_DESCRIPTOR)
        field(MAXEVENTSIZE_DESCRIPTOR)
        field(TRAILNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list writes no key at all, while an empty list still reaches listField, so an
        // empty array is written.
        input.aggregationConfigurations?.let {
            listField(AGGREGATIONCONFIGURATIONS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeAggregationConfigurationDocument))
                }
            }
        }
        input.contextKeySelectors?.let {
            listField(CONTEXTKEYSELECTORS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeContextKeySelectorDocument))
                }
            }
        }
        input.eventDataStore?.let { field(EVENTDATASTORE_DESCRIPTOR, it) }
        // The enum is written as its `value` rather than as the Kotlin constant.
        input.maxEventSize?.let { field(MAXEVENTSIZE_DESCRIPTOR, it.value) }
        input.trailName?.let { field(TRAILNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

/**
 * SerialKind tells the serializer how to write each member, and JsonSerialName gives the key; for
 * example, a trailName of "t1" becomes "TrailName":"t1".
 */
private val CONTEXTKEYSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ContextKeySelectors"))

private val AGGREGATIONCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AggregationConfigurations"))

private val TRAILNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailName"))

private val EVENTDATASTORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStore"))

private val MAXEVENTSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("MaxEventSize"))
