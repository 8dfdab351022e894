package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetImportRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the JSON request body; with no importId the result is an empty object, not an empty
 * array.
 */
internal fun serializeGetImportOperationBody(context: ExecutionContext, input: GetImportRequest): ByteArray {
    val serializer = JsonSerializer()
    val IMPORTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ImportId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMPORTID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null importId is omitted entirely instead of being written as JSON null.
        input.importId?.let { field(IMPORTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
