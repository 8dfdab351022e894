/*
 * Turns a StartDashboardRefresh HTTP call into either a StartDashboardRefreshResponse or a thrown
 * exception. deserialize checks the status first and hands any non-success call to
 * throwStartDashboardRefreshError, so only successful calls reach the body reader, which fills
 * RefreshId. The error path parses the error code and message, then passes the same payload bytes
 * to the deserializer chosen for that code.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.StartDashboardRefreshResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class StartDashboardRefreshOperationDeserializer : HttpDeserializer.NonStreaming<StartDashboardRefreshResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartDashboardRefreshResponse {
        val response = call.response
        // The error helper returns Nothing, so for a failed status control never gets past this
        // line.
        if (!response.status.isSuccess()) throwStartDashboardRefreshError(context, call, payload)
        val builder = StartDashboardRefreshResponse.Builder()
        // A successful response with no body still produces a response, just without a RefreshId.
        if (payload != null) {
            deserializeStartDashboardRefreshOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the error code picks the typed exception, any other code gives a CloudTrailException. */
internal fun throwStartDashboardRefreshError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copy of the call, so the typed deserializers and the error
    // metadata see a response that carries the body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Matching uses the exact code string. A code of "ResourceNotFoundException" gives that typed
    // exception, while a code not listed gives a CloudTrailException with the parsed message.
    val ex = when (errorDetails.code) {
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is set on whichever exception was chosen, so typed and generic errors both carry
    // the response and the parsed details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/** Unknown fields are skipped. */
internal fun deserializeStartDashboardRefreshOperationBody(builder: StartDashboardRefreshResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REFRESHID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RefreshId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REFRESHID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                REFRESHID_DESCRIPTOR.index -> builder.refreshId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
