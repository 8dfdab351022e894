package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InactiveQueryException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds InactiveQueryException from an HTTP error response.
 */
class InactiveQueryExceptionDeserializer : HttpDeserializer.NonStreaming<InactiveQueryException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InactiveQueryException {
        call.response
        val builder = InactiveQueryException.Builder()
        // With no body, no message is parsed and the exception is built without one.
        if (payload != null) {
            deserializeInactiveQueryExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
