/*
 * Turns the HTTP response of the AddTags call into either an AddTagsResponse or a thrown
 * exception. On a success status, deserialize ignores the payload and returns an empty response
 * from a fresh builder. On any other status it hands the call to throwAddTagsError, which never
 * returns. That function reads the error code and message from the headers and body, picks an
 * exception deserializer by code, and attaches error metadata from the response before throwing.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AddTagsResponse
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Has no fields, so one instance can serve any number of calls.
 */
internal class AddTagsOperationDeserializer : HttpDeserializer.NonStreaming<AddTagsResponse> {
    /**
     * payload is the response body and may be null; only the failure path reads it.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AddTagsResponse {
        // Success is decided by the status alone. Because throwAddTagsError returns Nothing, a
        // failed call never reaches the builder below.
        if (!call.response.status.isSuccess()) throwAddTagsError(context, call, payload)
        // No member of AddTagsResponse is filled from the wire here, so a successful body is never
        // parsed and the result is always an empty response.
        val builder = AddTagsResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the error code picks the typed exception, any other code gives a CloudTrailException. */
internal fun throwAddTagsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body is attached to a copy of the response, and the call is copied around it. The
    // per-code deserializers and the metadata step then see a response that carries the payload,
    // while the incoming call is left as it was.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Error code and message come from the headers and the JSON body. A body that cannot be
        // parsed lands in the catch below.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure becomes a generic CloudTrailException with the parse error as its cause.
        // Metadata is set with null details, because none could be read.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Example: the code "ConflictException" builds a ConflictException from the body. A code not
    // listed here, or a null code, falls to else and keeps only the parsed message. The 14 listed
    // codes each yield their own typed exception.
    val ex = when (errorDetails.code) {
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TagsLimitExceededException" -> TagsLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTagParameterException" -> InvalidTagParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceTypeNotSupportedException" -> ResourceTypeNotSupportedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached on every branch, the else case included, before the throw.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
