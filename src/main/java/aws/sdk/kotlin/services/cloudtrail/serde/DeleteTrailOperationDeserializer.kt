/*
 * Turns the HTTP reply of the delete-trail call into either a DeleteTrailResponse or a thrown
 * exception. On a success status the response comes from a fresh builder, and nothing is read from
 * the body. On any other status, throwDeleteTrailError parses the error code and message, picks
 * the matching typed exception deserializer and throws its result with error metadata attached.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.DeleteTrailResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteTrailOperationDeserializer : HttpDeserializer.NonStreaming<DeleteTrailResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteTrailResponse {
        // The error path returns Nothing, so the builder below runs only for a success status.
        if (!call.response.status.isSuccess()) throwDeleteTrailError(context, call, payload)
        
        val builder = DeleteTrailResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwDeleteTrailError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The wrapped call is built around the payload bytes and is passed both to the typed
    // deserializers and to the metadata step.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The parser reads the original response headers together with the payload, and the code
        // may come from either of them.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure ends the function here: the cause is wrapped and thrown with the
        // response attached but no error details.
        val ex = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(ex, wrappedCall.response, null)
        throw ex
    }
    // Eleven codes map to typed deserializers. Matching is case-sensitive:
    // "CloudTrailARNInvalidException" reaches CloudTrailArnInvalidExceptionDeserializer, but
    // "CloudTrailArnInvalidException" or any unlisted code falls to else and gives a
    // CloudTrailException with the parsed message.
    val exception = when (errorDetails.code) {
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidHomeRegionException" -> InvalidHomeRegionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached after the exception is chosen, so typed and generic exceptions both
    // carry the wrapped response and the parsed details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}
