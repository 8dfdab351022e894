package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InactiveEventDataStoreException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds InactiveEventDataStoreException from an HTTP error response.
 */
class InactiveEventDataStoreExceptionDeserializer : HttpDeserializer.NonStreaming<InactiveEventDataStoreException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InactiveEventDataStoreException {
        call.response
        val builder = InactiveEventDataStoreException.Builder()
        // With no body, no message is parsed and the exception is built without one.
        if (payload != null) {
            deserializeInactiveEventDataStoreExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
