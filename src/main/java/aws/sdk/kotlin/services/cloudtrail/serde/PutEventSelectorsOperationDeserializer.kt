package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.PutEventSelectorsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutEventSelectorsOperationDeserializer : HttpDeserializer.NonStreaming<PutEventSelectorsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutEventSelectorsResponse {
        // A non-success status goes to the error path before any body parsing.
        if (!call.response.status.isSuccess()) run {
            throwPutEventSelectorsError(context, call, payload)
        }
        val builder = PutEventSelectorsResponse.Builder()

        // With no payload, the response keeps the builder's default values.
        if (payload != null) {
            deserializePutEventSelectorsOperationBody(builder, payload)
        }

        // This runs before build(), so build() reads the corrected builder state.
        builder.correctErrors()

        return builder.build()
    }
}
