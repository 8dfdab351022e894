package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetEventConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetEventConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<GetEventConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetEventConfigurationResponse {
        val response = call.response
        // A non-success status always throws here, because the error helper returns Nothing; the
        // builder is never created for error responses.
        if (!response.status.isSuccess()) throwGetEventConfigurationError(context, call, payload)
        val builder = GetEventConfigurationResponse.Builder()

        // With no payload, every response field stays unset.
        if (payload != null) {
            deserializeGetEventConfigurationOperationBody(builder, payload)
        }

        // Runs on both paths, so build() sees the same corrections whether or not a body was
        // parsed.
        builder.correctErrors()
        return builder.build()
    }
}
