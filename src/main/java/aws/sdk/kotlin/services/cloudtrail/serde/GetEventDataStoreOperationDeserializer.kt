package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.GetEventDataStoreResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetEventDataStoreOperationDeserializer : HttpDeserializer.NonStreaming<GetEventDataStoreResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetEventDataStoreResponse {
        val response = call.response
        // Never returns normally, because the error helper's return type is Nothing. Every line
        // below runs only for a 2xx status.
        if (!response.status.isSuccess()) throwGetEventDataStoreError(context, call, payload)

        val builder = GetEventDataStoreResponse.Builder()
        
        // A null body yields a response with every field left unset rather than an error.
        if (payload != null) deserializeGetEventDataStoreOperationBody(builder, payload)

        builder.correctErrors()
        return builder.build()
    }
}
