/*
 * Turns a ListPublicKeys HTTP response into either a ListPublicKeysResponse or a thrown exception.
 * The deserializer class checks the status first: a non-success status goes to the error function,
 * which never returns, and a success parses the JSON body into the response builder. The body
 * function walks the object's keys. It reads PublicKeyList element by element through
 * deserializePublicKeyDocument, reads NextToken as a string and skips every other key. The error
 * function reads the error code, picks a modeled exception deserializer for known codes and
 * attaches response metadata before throwing.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.ListPublicKeysResponse
import aws.sdk.kotlin.services.cloudtrail.model.PublicKey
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

internal class ListPublicKeysOperationDeserializer : HttpDeserializer.NonStreaming<ListPublicKeysResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListPublicKeysResponse {
        // The status check must come before any parsing: throwListPublicKeysError returns Nothing,
        // so the code below only runs for success statuses.
        if (!call.response.status.isSuccess()) throwListPublicKeysError(context, call, payload)
        val builder = ListPublicKeysResponse.Builder()
        // With a null payload no member is set, but correctErrors and build still run on the empty
        // builder.
        if (payload != null) deserializeListPublicKeysOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the modeled exception of the error code, else a plain CloudTrailException. */
internal fun throwListPublicKeysError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached to a copy of the response. The copied call is what the exception
    // deserializers and the metadata step receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error headers and payload cannot be read as an error, a generic CloudTrailException
    // wrapping the parse failure is thrown. Its metadata is set with null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Codes are matched as exact strings. For example, "InvalidNextTokenException" selects
    // InvalidNextTokenExceptionDeserializer, while an unlisted code yields a plain
    // CloudTrailException carrying the server's message.
    val exception = when (errorDetails.code) {
        "InvalidDateRangeException" -> InvalidDateRangeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached to every exception this when yields, modeled or generic, before it is
    // thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeListPublicKeysOperationBody(builder: ListPublicKeysResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val PUBLICKEYLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PublicKeyList"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PUBLICKEYLIST_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    // findNextFieldIndex yields a known field's index, null at the end of the object, or something
    // else for an unknown key. For {"NextToken":"x","Extra":1}, nextToken becomes "x" and Extra is
    // skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A null element inside the array is rejected: [{...}, null] throws a
                // DeserializationException on the second element instead of storing null.
                PUBLICKEYLIST_DESCRIPTOR.index -> builder.publicKeyList = deserializer.deserializeList(PUBLICKEYLIST_DESCRIPTOR) {
                        val col0 = mutableListOf<PublicKey>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializePublicKeyDocument(deserializer) }
                                else throw DeserializationException("Invalid server response, missing required field from 'PublicKeyList'.")
                            col0.add(el0)
                        }
                        // An empty JSON array yields an empty list, which differs from an absent
                        // key, where publicKeyList is left unset.
                        col0
                    }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // The end of the object ends the loop; the builder keeps whatever keys appeared,
                // in any order.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
