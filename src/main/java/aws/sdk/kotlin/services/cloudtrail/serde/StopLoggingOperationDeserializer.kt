/*
 * Turns the HTTP response of a StopLogging call into either an empty StopLoggingResponse or a
 * thrown CloudTrailException. The deserializer checks the status first and hands any non-success
 * call, with its raw payload, to throwStopLoggingError, which never returns. A success body is
 * never read, so the response builder gets no fields from the payload. The error path reads the
 * error code and message from headers and payload. It then picks a per-code exception deserializer
 * by that code, falling back to a plain CloudTrailException for codes not listed.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.StopLoggingResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class StopLoggingOperationDeserializer : HttpDeserializer.NonStreaming<StopLoggingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StopLoggingResponse {
        // throwStopLoggingError returns Nothing, so code after this line runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) throwStopLoggingError(context, call, payload)
        // The success payload is ignored; the response is built with no fields read from it.
        val builder = StopLoggingResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwStopLoggingError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copy of the response and call, leaving the passed-in call
    // unchanged, so the per-code deserializers and the error metadata see the body.
    val responseWithBody = call.response.withPayload(payload)
    val callWithBody = call.copy(response = responseWithBody)
    val errorDetails = try {
        // The code and message come from the original headers plus the raw payload, not from
        // callWithBody.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure becomes the cause of a generic exception, gets metadata with null error
        // details and is thrown at once, so no per-code mapping happens.
        val baseException = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(baseException, callWithBody.response, null)
        throw baseException
    }
    // Codes match by exact string; an unlisted code such as "SomethingElse" falls to else and
    // keeps only the parsed message.
    val ex: CloudTrailException = when (errorDetails.code) {
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, callWithBody, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidHomeRegionException" -> InvalidHomeRegionExceptionDeserializer().deserialize(context, callWithBody, payload)
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, callWithBody, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, callWithBody, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, callWithBody, payload)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, callWithBody, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, callWithBody, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, callWithBody, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, callWithBody, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, callWithBody, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is set after the exception is chosen, on the response carrying the body, for every
    // branch including the fallback.
    setAseErrorMetadata(ex, responseWithBody, errorDetails)
    throw ex
}
