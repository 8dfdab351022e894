/*
 * Turns the HTTP result of RegisterOrganizationDelegatedAdmin into either a response object or a
 * thrown exception. deserialize checks the status first and sends any non-success response to
 * throwRegisterOrganizationDelegatedAdminError, which returns Nothing. That function parses the
 * error code, picks the exception deserializer for that code, attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.RegisterOrganizationDelegatedAdminResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RegisterOrganizationDelegatedAdminOperationDeserializer : HttpDeserializer.NonStreaming<RegisterOrganizationDelegatedAdminResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RegisterOrganizationDelegatedAdminResponse {
        val response = call.response
        // The error function's Nothing return type means a failed call never reaches the builder
        // below.
        if (!response.status.isSuccess()) throwRegisterOrganizationDelegatedAdminError(context, call, payload)
        // On success the payload is not read, so the response is built without any fields taken
        // from the body.
        val builder = RegisterOrganizationDelegatedAdminResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwRegisterOrganizationDelegatedAdminError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The already-read payload is put back into a copy of the response and call, so the per-code
    // deserializers and the metadata step receive a call that carries those bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // RestJsonErrorDeserializer takes the error code and message from the response headers and the
    // payload.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error itself cannot be parsed, a generic CloudTrailException is thrown with the
        // parse failure as its cause. Its metadata is set with null details because none were
        // obtained.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Codes must match exactly. For example, "ConflictException" selects
    // ConflictExceptionDeserializer, while any code not listed falls through to a plain
    // CloudTrailException that carries the parsed message.
    val exception = when (errorDetails.code) {
        "AccountRegisteredException" -> AccountRegisteredExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationManagementAccountException" -> NotOrganizationManagementAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientIAMAccessPermissionException" -> InsufficientIamAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CannotDelegateManagementAccountException" -> CannotDelegateManagementAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "DelegatedAdminAccountLimitExceededException" -> DelegatedAdminAccountLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationsNotInUseException" -> OrganizationsNotInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailAccessNotEnabledException" -> CloudTrailAccessNotEnabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationNotInAllFeaturesModeException" -> OrganizationNotInAllFeaturesModeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccountNotFoundException" -> AccountNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)

        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is attached to whichever exception
    // was chosen, whether specific or generic, before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}
