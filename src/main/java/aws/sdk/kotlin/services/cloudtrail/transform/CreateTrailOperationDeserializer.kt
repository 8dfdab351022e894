package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.CreateTrailResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class CreateTrailOperationDeserializer : HttpDeserialize<CreateTrailResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateTrailResponse {
        val response = call.response

        // A non-success status goes to throwCreateTrailError before any body is read.
        if (!response.status.isSuccess()) {
            throwCreateTrailError(context, call)
        }

        val builder = CreateTrailResponse.Builder()

        val payload = response.body.readAll()
        // With no payload the builder keeps its initial values.
        if (payload != null) {
            deserializeCreateTrailOperationBody(builder, payload)
        }

        // This runs whether or not a body was parsed.
        builder.correctErrors()

        return builder.build()
    }
}
