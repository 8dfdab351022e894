/*
 * Turns the HTTP reply of the deregister-organization-delegated-admin call into a
 * DeregisterOrganizationDelegatedAdminResponse on success, or throws. The error path wraps the
 * response around the payload bytes and parses the error code and message. It then selects one of
 * ten typed exception deserializers by exact code and throws the result with error metadata
 * attached. Parse failures and unknown codes give a CloudTrailException.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.DeregisterOrganizationDelegatedAdminResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeregisterOrganizationDelegatedAdminOperationDeserializer : HttpDeserializer.NonStreaming<DeregisterOrganizationDelegatedAdminResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeregisterOrganizationDelegatedAdminResponse {
        // No body field is read on success; only a non-success status reaches the throwing
        // function.
        if (!call.response.status.isSuccess()) throwDeregisterOrganizationDelegatedAdminError(context, call, payload)
        
        val builder = DeregisterOrganizationDelegatedAdminResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the error code picks the typed exception, any other code gives a CloudTrailException. */
internal fun throwDeregisterOrganizationDelegatedAdminError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // wrappedCall gives the typed deserializers a call whose response body is rebuilt from
    // payload, so they read the same bytes.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The also block attaches metadata to the wrapping exception before it is thrown, with
        // null details because none could be parsed.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Matching is exact and case-sensitive: 'InvalidParameterException' uses its own deserializer,
    // while 'invalidparameterexception' or an unlisted code falls to else and keeps only the
    // parsed message.
    val ex = when (errorDetails.code) {
        "AccountNotFoundException" -> AccountNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationManagementAccountException" -> NotOrganizationManagementAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationsNotInUseException" -> OrganizationsNotInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailAccessNotEnabledException" -> CloudTrailAccessNotEnabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationNotInAllFeaturesModeException" -> OrganizationNotInAllFeaturesModeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Typed and generic exceptions both get the wrapped response and the parsed details here,
    // before the throw.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
