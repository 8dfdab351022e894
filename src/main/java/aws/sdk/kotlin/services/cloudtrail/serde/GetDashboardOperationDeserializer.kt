package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetDashboardResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetDashboardOperationDeserializer : HttpDeserializer.NonStreaming<GetDashboardResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDashboardResponse {
        // A non-2xx status throws before any body parsing, and the error function never returns.
        if (!call.response.status.isSuccess()) throwGetDashboardError(context, call, payload)

        val builder = GetDashboardResponse.Builder()

        // A null payload gives a response with every field unset.
        if (payload != null) deserializeGetDashboardOperationBody(builder, payload)

        return builder.apply {
            correctErrors()
        }.build()
    }
}
