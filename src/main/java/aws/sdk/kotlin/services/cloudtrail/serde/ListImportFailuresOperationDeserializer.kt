/*
 * Turns the HTTP response of ListImportFailures into a ListImportFailuresResponse, or throws.
 * deserialize checks the status first; on a non-success status throwListImportFailuresError reads
 * the error code and message with RestJsonErrorDeserializer, builds the matching modeled
 * exception, attaches metadata and throws, so it never returns. On success
 * deserializeListImportFailuresOperationBody fills Failures and NextToken on the builder. Each
 * Failures element is handed to deserializeImportFailureListItemDocument with the same
 * deserializer.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.ListImportFailuresResponse
import aws.sdk.kotlin.services.cloudtrail.model.ImportFailureListItem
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

internal class ListImportFailuresOperationDeserializer : HttpDeserializer.NonStreaming<ListImportFailuresResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListImportFailuresResponse {
        // This check must come before any body parsing, because an error body does not have the
        // shape of a success body; the call returns Nothing, so control never falls through.
        if (!call.response.status.isSuccess()) throwListImportFailuresError(context, call, payload)
        val builder = ListImportFailuresResponse.Builder()
        // A null payload on a success status leaves failures and nextToken unset.
        if (payload != null) deserializeListImportFailuresOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListImportFailuresError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to the response and the call is copied with it, so that the per-code
    // deserializers and setAseErrorMetadata receive a response that carries these same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // Codes are compared as exact strings. For example, "InvalidNextTokenException" yields the
    // exception from InvalidNextTokenExceptionDeserializer, while an unlisted code yields a plain
    // CloudTrailException that holds only the parsed message.
    val ex = when (errorDetails.code) {
        "ImportNotFoundException" -> ImportNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached after the when block, so each branch, modeled or generic, carries the
    // response and the error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListImportFailuresOperationBody(builder: ListImportFailuresResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FAILURES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Failures"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILURES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The list is read through the outer deserializer, and each element document is
                // decoded from its current position.
                FAILURES_DESCRIPTOR.index -> builder.failures = deserializer.deserializeList(FAILURES_DESCRIPTOR) {
                    val col0 = mutableListOf<ImportFailureListItem>()
                    while (hasNextElement()) {
                        // An element with no value, such as a JSON null, aborts the whole parse
                        // instead of being added. For example, [{...}, null] throws at the second
                        // element.
                        col0.add(if (nextHasValue()) deserializeImportFailureListItemDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'Failures'."))
                    }
                    col0
                }
                // NextToken is stored as received, to be passed back on the next request.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // The end of the object stops the loop; any member not described above is skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
