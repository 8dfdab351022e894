/*
 * Reads the ListImports HTTP response into a ListImportsResponse, or throws the matching service
 * exception. deserialize routes a non-success status to throwListImportsError, which never
 * returns. Success bodies go to deserializeListImportsOperationBody, which fills Imports and
 * NextToken. The error path parses the code and message with RestJsonErrorDeserializer, picks a
 * deserializer by code, attaches metadata and throws.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.ListImportsResponse
import aws.sdk.kotlin.services.cloudtrail.model.ImportsListItem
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

internal class ListImportsOperationDeserializer : HttpDeserializer.NonStreaming<ListImportsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListImportsResponse {
        // The status is checked before the builder is made, so the body parser runs only for
        // success statuses.
        if (!call.response.status.isSuccess()) throwListImportsError(context, call, payload)
        val builder = ListImportsResponse.Builder()
        // A success response without a payload leaves both imports and nextToken unset.
        if (payload != null) deserializeListImportsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListImportsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt with the payload attached, and the call is copied around it; both
    // the per-code deserializers and the metadata use this wrapped form.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also { setAseErrorMetadata(it, wrappedResponse, null) }
    }
    // Matching uses the exact wire code. "EventDataStoreARNInvalidException" is spelled with
    // uppercase ARN, while the class it maps to uses Arn, so the string must stay as the service
    // sends it.
    val ex = when (errorDetails.code) {
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is set once for whichever exception was chosen, just before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListImportsOperationBody(builder: ListImportsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val IMPORTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Imports"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMPORTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Elements are decoded by deserializeImportsListItemDocument using the same outer
                // deserializer, one per array element.
                IMPORTS_DESCRIPTOR.index -> builder.imports = deserializer.deserializeList(IMPORTS_DESCRIPTOR) {
                    val col0 = mutableListOf<ImportsListItem>()
                    while (hasNextElement()) {
                        // A valueless element, such as a JSON null, throws
                        // DeserializationException, so the resulting list never holds a null.
                        col0.add(if (nextHasValue()) deserializeImportsListItemDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'Imports'."))
                    }
                    col0
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // The object end exits the loop; unknown members are skipped in the else branch.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
