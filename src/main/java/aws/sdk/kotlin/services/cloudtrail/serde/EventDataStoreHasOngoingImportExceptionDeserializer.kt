package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreHasOngoingImportException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds EventDataStoreHasOngoingImportException from an error response. A missing body still
 * produces an exception, just without a message.
 */
internal class EventDataStoreHasOngoingImportExceptionDeserializer : HttpDeserializer.NonStreaming<EventDataStoreHasOngoingImportException> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EventDataStoreHasOngoingImportException {
        call.response
        val builder = EventDataStoreHasOngoingImportException.Builder()
        // The JSON parser runs only when a payload exists. Otherwise the builder is corrected and
        // built empty.
        if (payload != null) {
            deserializeEventDataStoreHasOngoingImportExceptionError(
                builder,
                payload
            )
        }
        builder.correctErrors()
        return builder.build()
    }
}
