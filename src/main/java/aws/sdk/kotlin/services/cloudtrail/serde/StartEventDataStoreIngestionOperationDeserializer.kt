/*
 * Handles the StartEventDataStoreIngestion response. On a success status the deserializer returns
 * a response built without reading any payload. Any other status goes to
 * throwStartEventDataStoreIngestionError, which parses the error details and maps the code to one
 * of eleven typed exception deserializers or a generic CloudTrailException. It then attaches
 * metadata and throws.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.StartEventDataStoreIngestionResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class StartEventDataStoreIngestionOperationDeserializer : HttpDeserializer.NonStreaming<StartEventDataStoreIngestionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartEventDataStoreIngestionResponse {
        // The error function returns Nothing, so the builder below is reached only for a success
        // status.
        if (!call.response.status.isSuccess()) throwStartEventDataStoreIngestionError(context, call, payload)
        val builder = StartEventDataStoreIngestionResponse.Builder()
        // The payload is never read on success, so the response holds no values taken from the
        // body.
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the error code picks the typed exception, an unknown code gives a plain CloudTrailException. */
internal fun throwStartEventDataStoreIngestionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The copy holds the wrapped response, so each typed deserializer gets a call whose response
    // carries the payload passed in.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure throws a CloudTrailException holding the cause. Metadata is set with
        // null details because none were parsed.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Wire codes are matched exactly and can differ in case from the Kotlin names. For example,
    // "EventDataStoreARNInvalidException" selects EventDataStoreArnInvalidExceptionDeserializer.
    val ex = when (errorDetails.code) {
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventDataStoreStatusException" -> InvalidEventDataStoreStatusExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventDataStoreCategoryException" -> InvalidEventDataStoreCategoryExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached here, in one place, for both typed and generic exceptions before the
    // throw.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
