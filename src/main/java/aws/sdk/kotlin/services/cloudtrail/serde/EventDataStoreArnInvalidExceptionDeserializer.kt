package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreArnInvalidException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EventDataStoreArnInvalidExceptionDeserializer : HttpDeserializer.NonStreaming<EventDataStoreArnInvalidException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EventDataStoreArnInvalidException {
        val builder = EventDataStoreArnInvalidException.Builder()
        if (payload != null) deserializeEventDataStoreArnInvalidExceptionError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
