package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.StartDashboardRefreshResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * A non-success status never reaches the body parsing; throwStartDashboardRefreshError is called
 * first and is expected to throw.
 */
class StartDashboardRefreshOperationDeserializer : HttpDeserializer.NonStreaming<StartDashboardRefreshResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartDashboardRefreshResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwStartDashboardRefreshError(context, call, payload)
        val builder = StartDashboardRefreshResponse.Builder()
        // With no payload, every response field stays unset and correctErrors alone decides what
        // build receives.
        if (payload != null) {
            deserializeStartDashboardRefreshOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
