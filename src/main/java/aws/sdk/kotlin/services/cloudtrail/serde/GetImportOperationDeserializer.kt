/*
 * Turns the HTTP response of the GetImport call into a GetImportResponse or a thrown exception.
 * The operation deserializer sends non-success statuses to throwGetImportError and otherwise reads
 * any JSON body into a builder via deserializeGetImportOperationBody. The error function throws
 * from inside each with block, so no matched branch ever falls through. An unmatched code leaves
 * the when and reaches the final generic exception. The body reader maps four timestamp keys as
 * epoch seconds and reads ImportSource and ImportStatistics through their own document readers.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.GetImportResponse
import aws.sdk.kotlin.services.cloudtrail.model.ImportStatus
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class GetImportOperationDeserializer : HttpDeserializer.NonStreaming<GetImportResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetImportResponse {
        // A non-success status never reaches the builder, because throwGetImportError returns
        // Nothing.
        if (!call.response.status.isSuccess()) throwGetImportError(context, call, payload)
        val builder = GetImportResponse.Builder()
        if (payload != null) deserializeGetImportOperationBody(builder, payload)
        // correctErrors runs even when the payload was null and nothing was read.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetImportError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The typed exception readers below receive wrappedCall, whose response carries this payload.
    var wrappedResponse = call.response.withPayload(payload)
    var wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A failure to parse the error body becomes a CloudTrailException with the parse failure
        // as cause. Its metadata is set from the response alone, with null error details.
        with (CloudTrailException(message = "Failed to parse response as 'awsJson1_1' error", cause = ex)) {
            setAseErrorMetadata(this, wrappedCall.response, null)
            throw this
        }
    }
    // This when has no else branch and is used as a statement. A matched code throws inside its
    // block. Any other code, such as "ValidationError", leaves the when and reaches the generic
    // exception below.
    when(errorDetails.code) {
        "ImportNotFoundException" -> {
            with (ImportNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)) {
                // Metadata is attached before throwing. Each branch repeats this pair of steps for
                // its own exception type.
                setAseErrorMetadata(this, wrappedResponse, errorDetails)
                throw this
            }
        }
        "OperationNotPermittedException" -> {
            with (OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)) {
                setAseErrorMetadata(this, wrappedResponse, errorDetails)
                throw this
            }
        }
        "InvalidParameterException" -> {
            with (InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)) {
                setAseErrorMetadata(this, wrappedResponse, errorDetails)
                throw this
            }
        }
        "UnsupportedOperationException" -> {
            with (UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)) {
                setAseErrorMetadata(this, wrappedResponse, errorDetails)
                throw this
            }
        }
    }

    // Only codes not listed above get here. The exception carries just the parsed message plus the
    // response metadata.
    with (CloudTrailException(errorDetails.message)) {
        setAseErrorMetadata(this, wrappedResponse, errorDetails)
        throw this
    }
}

@OptIn(ExperimentalStdlibApi::class)
internal fun deserializeGetImportOperationBody(builder: GetImportResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val DESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Destinations"))
    val ENDEVENTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndEventTime"))
    val IMPORTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ImportId"))
    val IMPORTSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ImportSource"))
    val IMPORTSTATISTICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ImportStatistics"))
    val IMPORTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ImportStatus"))
    val STARTEVENTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartEventTime"))
    val UPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdatedTimestamp"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(DESTINATIONS_DESCRIPTOR)
        field(ENDEVENTTIME_DESCRIPTOR)
        field(IMPORTID_DESCRIPTOR)
        field(IMPORTSOURCE_DESCRIPTOR)
        field(IMPORTSTATISTICS_DESCRIPTOR)
        field(IMPORTSTATUS_DESCRIPTOR)
        field(STARTEVENTTIME_DESCRIPTOR)
        field(UPDATEDTIMESTAMP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // EPOCH_SECONDS reads the number as seconds since the Unix epoch, so 90 becomes
                // ninety seconds after it.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESTINATIONS_DESCRIPTOR.index -> builder.destinations =
                    deserializer.deserializeList(DESTINATIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // A null Destinations element throws DeserializationException instead
                            // of being skipped, so one null rejects the whole response.
                            val el0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'Destinations'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                ENDEVENTTIME_DESCRIPTOR.index -> builder.endEventTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                IMPORTID_DESCRIPTOR.index -> builder.importId = deserializeString()
                // ImportSource and ImportStatistics are nested objects, each read by its own
                // document reader from the same deserializer.
                IMPORTSOURCE_DESCRIPTOR.index -> builder.importSource = deserializeImportSourceDocument(deserializer)
                IMPORTSTATISTICS_DESCRIPTOR.index -> builder.importStatistics = deserializeImportStatisticsDocument(deserializer)
                // ImportStatus arrives as a string and is mapped to the enum type by
                // ImportStatus.fromValue.
                IMPORTSTATUS_DESCRIPTOR.index -> builder.importStatus = deserializeString().let { ImportStatus.fromValue(it) }
                STARTEVENTTIME_DESCRIPTOR.index -> builder.startEventTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                UPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.updatedTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // A null index means the object has no more keys; unknown keys fall to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
