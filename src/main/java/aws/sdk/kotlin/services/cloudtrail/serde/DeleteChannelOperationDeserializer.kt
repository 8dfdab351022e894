/*
 * Turns the DeleteChannel HTTP reply into a DeleteChannelResponse or a thrown exception. A success
 * status yields a response built from an empty builder, since the payload is never read on that
 * path. Any other status goes to throwDeleteChannelError, which parses the error code, maps four
 * known codes to typed exceptions and falls back to CloudTrailException.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.DeleteChannelResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteChannelOperationDeserializer : HttpDeserializer.NonStreaming<DeleteChannelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteChannelResponse {
        if (!call.response.status.isSuccess()) throwDeleteChannelError(context, call, payload)
        val builder = DeleteChannelResponse.Builder()
        // correctErrors and build run on a builder that no payload data reached, so success
        // carries nothing from the body.
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the error code picks the typed exception, any other code gives a CloudTrailException. */
internal fun throwDeleteChannelError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // If the error body cannot be parsed, the result is a CloudTrailException with the parse
        // error as cause and null error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // This is an exact string match: "ResourceNotFoundException" selects its deserializer, and any
    // unlisted code becomes a CloudTrailException with the parsed message.
    val ex = when (errorDetails.code) {
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
