package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetImportResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetImportOperationDeserializer : HttpDeserializer.NonStreaming<GetImportResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetImportResponse {
        if (!call.response.status.isSuccess()) throwGetImportError(context, call, payload)
        val builder = GetImportResponse.Builder()
        if (payload != null) deserializeGetImportOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
