/*
 * Builds the HTTP request for CreateEventDataStore: a POST to the root path whose body is a JSON
 * object made from the request's members. The serializer class sets the method and path, calls
 * serializeCreateEventDataStoreOperationBody for the bytes, and adds a JSON 1.1 content type. The
 * body function writes only non-null members and passes selector and tag elements to their own
 * document serializers.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CreateEventDataStoreRequest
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

public class CreateEventDataStoreOperationSerializer : HttpSerializer.NonStreaming<CreateEventDataStoreRequest> {
    /**
     * apply runs the steps in order on a new builder and returns it, so the body is already set
     * when the Empty check runs.
     */
    override fun serialize(context: ExecutionContext, input: CreateEventDataStoreRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/"
        }
        val payload = serializeCreateEventDataStoreOperationBody(context, input)
        body = HttpBody.fromBytes(payload)
        // The header is added only for a non-empty body, and only if nothing set Content-Type
        // earlier, because setMissing keeps an existing value.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
    }
}

internal fun serializeCreateEventDataStoreOperationBody(context: ExecutionContext, input: CreateEventDataStoreRequest): ByteArray {
    val serializer = JsonSerializer()
    
    // The serial names here are the JSON keys written. StartIngestion appears only in this request
    // and has no descriptor in the CreateEventDataStore response reader.
    val advancedEventSelectorsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdvancedEventSelectors"))
    val kmsKeyIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val multiRegionEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("MultiRegionEnabled"))
    val nameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val organizationEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("OrganizationEnabled"))
    val retentionPeriodDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RetentionPeriod"))
    val startIngestionDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("StartIngestion"))
    val tagsListDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagsList"))
    val terminationProtectionEnabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TerminationProtectionEnabled"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(advancedEventSelectorsDescriptor)
        field(kmsKeyIdDescriptor)
        field(multiRegionEnabledDescriptor)
        field(nameDescriptor)
        field(organizationEnabledDescriptor)
        field(retentionPeriodDescriptor)
        field(startIngestionDescriptor)
        field(tagsListDescriptor)
        field(terminationProtectionEnabledDescriptor)
    }
    
    // Members are written in the order below. A null list is left out, but an empty list still
    // writes its key: tagsList = emptyList() gives "TagsList":[], while null gives no TagsList
    // key.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.advancedEventSelectors?.let {
            listField(advancedEventSelectorsDescriptor) {
                for (item0 in it) {
                    // asSdkSerializable pairs each element with
                    // serializeAdvancedEventSelectorDocument, so that function writes each list
                    // entry.
                    serializeSdkSerializable(asSdkSerializable(item0, ::serializeAdvancedEventSelectorDocument))
                }
            }
        }
        if (input.kmsKeyId != null) {
            field(kmsKeyIdDescriptor, input.kmsKeyId)
        }
        // Only null skips a member: multiRegionEnabled = false or retentionPeriod = 0 are non-null
        // and are still sent.
        if (input.multiRegionEnabled != null) {
            field(multiRegionEnabledDescriptor, input.multiRegionEnabled)
        }
        if (input.name != null) {
            field(nameDescriptor, input.name)
        }
        if (input.organizationEnabled != null) {
            field(organizationEnabledDescriptor, input.organizationEnabled)
        }
        if (input.retentionPeriod != null) {
            field(retentionPeriodDescriptor, input.retentionPeriod)
        }
        if (input.startIngestion != null) {
            field(startIngestionDescriptor, input.startIngestion)
        }
        input.tagsList?.let {
            listField(tagsListDescriptor) {
                for (item0 in it) {
                    serializeSdkSerializable(asSdkSerializable(item0, ::serializeTagDocument))
                }
            }
        }
        if (input.terminationProtectionEnabled != null) {
            field(terminationProtectionEnabledDescriptor, input.terminationProtectionEnabled)
        }
    }.endStruct()
        
    // The bytes are taken only after endStruct has closed the object.
    return serializer.toByteArray()
}
