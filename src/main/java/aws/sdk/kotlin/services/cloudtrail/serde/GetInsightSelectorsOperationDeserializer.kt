package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetInsightSelectorsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetInsightSelectorsOperationDeserializer : HttpDeserializer.NonStreaming<GetInsightSelectorsResponse> {

    @OptIn(ExperimentalStdlibApi::class)
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetInsightSelectorsResponse {
        val response = call.response
        // Non-success statuses always throw from here, so the builder below is only used for
        // successful responses.
        if (!response.status.isSuccess()) throwGetInsightSelectorsError(context, call, payload)
        val builder = GetInsightSelectorsResponse.Builder()
        // A null payload yields a response with only defaulted fields.
        if (payload != null) deserializeGetInsightSelectorsOperationBody(builder, payload)
        // correctErrors runs before build so build sees the builder after that adjustment.
        builder.correctErrors()
        return builder.build()
    }
}
