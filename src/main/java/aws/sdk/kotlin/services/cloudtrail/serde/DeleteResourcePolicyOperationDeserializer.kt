/*
 * Turns the HTTP reply of the delete-resource-policy call into either a
 * DeleteResourcePolicyResponse or a thrown exception. A success status gives a response built from
 * a fresh builder. Any other status goes to throwDeleteResourcePolicyError, which parses the error
 * code and message, maps the code to a typed exception deserializer and throws the result with
 * error metadata attached.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.DeleteResourcePolicyResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteResourcePolicyOperationDeserializer : HttpDeserializer.NonStreaming<DeleteResourcePolicyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteResourcePolicyResponse {
        // throwDeleteResourcePolicyError returns Nothing, so the builder line runs only for a
        // success status, and nothing is read from the body on that path.
        if (!call.response.status.isSuccess()) throwDeleteResourcePolicyError(context, call, payload)
        return DeleteResourcePolicyResponse.Builder().correctErrors().build()
    }
}

private fun throwDeleteResourcePolicyError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Rebuilds the response around the payload bytes, and wrappedCall carries it, so each typed
    // deserializer below reads the body from those bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the code and message cannot be parsed, the cause is wrapped in a plain
        // CloudTrailException that carries the response but null error details.
        val ex = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(ex, wrappedCall.response, null)
        throw ex
    }
    // Codes must match exactly: 'ConflictException' uses ConflictExceptionDeserializer, while an
    // unlisted code such as 'ThrottlingException' falls to else and keeps only the parsed message.
    val exception = when (errorDetails.code) {
        "ResourceARNNotValidException" -> ResourceArnNotValidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourcePolicyNotFoundException" -> ResourcePolicyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceTypeNotSupportedException" -> ResourceTypeNotSupportedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}
