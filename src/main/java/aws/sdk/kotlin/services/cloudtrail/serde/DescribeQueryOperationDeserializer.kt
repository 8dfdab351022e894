package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeQueryOperationDeserializer : HttpDeserializer.NonStreaming<DescribeQueryResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeQueryResponse {
        val response = call.response
        // throwDescribeQueryError returns Nothing, so a non-success status never reaches the
        // builder.
        if (!response.status.isSuccess()) throwDescribeQueryError(context, call, payload)
        val builder = DescribeQueryResponse.Builder()

        // A missing body leaves every field unset. correctErrors still runs before build.
        if (payload != null) {
            deserializeDescribeQueryOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
