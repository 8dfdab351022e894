/*
 * Builds the HTTP request for StartImport: a POST to the root path with a JSON body from
 * serializeStartImportOperationBody. That function writes the destinations, event time range,
 * import id and import source from the request, leaving out each null member.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.StartImportRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class StartImportOperationSerializer : HttpSerializer.NonStreaming<StartImportRequest> {
    override fun serialize(context: ExecutionContext, input: StartImportRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeStartImportOperationBody(context, input))
        // Content-Type is set only for a non-empty body, and only when no such header is already
        // present.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

internal fun serializeStartImportOperationBody(context: ExecutionContext, input: StartImportRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Destinations"))
    val ENDEVENTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndEventTime"))
    val IMPORTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ImportId"))
    val IMPORTSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ImportSource"))
    val STARTEVENTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartEventTime"))
    // Only the fields sent are described here. Response-only keys such as CreatedTimestamp,
    // ImportStatus and UpdatedTimestamp have no descriptor and are never written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONS_DESCRIPTOR)
        field(ENDEVENTTIME_DESCRIPTOR)
        field(IMPORTID_DESCRIPTOR)
        field(IMPORTSOURCE_DESCRIPTOR)
        field(STARTEVENTTIME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A non-null but empty destinations list is still written, as an empty JSON array.
        input.destinations?.let {
            listField(DESTINATIONS_DESCRIPTOR) {
                for (el0 in it) serializeString(el0)
            }
        }
        // Event times are sent as epoch seconds, the same format the StartImport response reader
        // uses for its timestamps.
        input.endEventTime?.let { field(ENDEVENTTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.importId?.let { field(IMPORTID_DESCRIPTOR, it) }
        // The import source is written as a nested object by passing serializeImportSourceDocument
        // as the writer for the field.
        input.importSource?.let { field(IMPORTSOURCE_DESCRIPTOR, it, ::serializeImportSourceDocument) }
        input.startEventTime?.let { field(STARTEVENTTIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
    }
    return serializer.toByteArray()
}
