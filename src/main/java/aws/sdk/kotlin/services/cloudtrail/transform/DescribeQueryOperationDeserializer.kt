package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeQueryOperationDeserializer : HttpDeserialize<DescribeQueryResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeQueryResponse {
        val response = call.response
        // throwDescribeQueryError returns Nothing, so a non-success status never reaches the
        // builder.
        if (!response.status.isSuccess()) throwDescribeQueryError(context, call)
        val builder = DescribeQueryResponse.Builder()

        val payload = response.body.readAll()
        // A missing body leaves every field unset. correctErrors still runs before build.
        if (payload != null) {
            deserializeDescribeQueryOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
