package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreFederationEnabledException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds EventDataStoreFederationEnabledException from an error response. The body is optional,
 * and without one the exception has no message.
 */
internal class EventDataStoreFederationEnabledExceptionDeserializer : HttpDeserializer.NonStreaming<EventDataStoreFederationEnabledException> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EventDataStoreFederationEnabledException {
        call.response
        val builder = EventDataStoreFederationEnabledException.Builder()
        // With no payload the JSON parser is never invoked, and the builder goes straight to
        // correctErrors and build.
        if (payload != null) {
            deserializeEventDataStoreFederationEnabledExceptionError(
                builder,
                payload
            )
        }
        builder.correctErrors()
        return builder.build()
    }
}
