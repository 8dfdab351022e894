package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.CreateEventDataStoreResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class CreateEventDataStoreOperationDeserializer : HttpDeserialize<CreateEventDataStoreResponse> {

    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateEventDataStoreResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwCreateEventDataStoreError(context, call)

        val builder = CreateEventDataStoreResponse.Builder()
        response.body.readAll()?.let { deserializeCreateEventDataStoreOperationBody(builder, it) }

        builder.correctErrors()

        return builder.build()
    }
}
