package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.RegisterOrganizationDelegatedAdminResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RegisterOrganizationDelegatedAdminOperationDeserializer : HttpDeserializer.NonStreaming<RegisterOrganizationDelegatedAdminResponse> {
    /**
     * This response has no members to read, so a successful call ignores the payload and returns
     * an empty response.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RegisterOrganizationDelegatedAdminResponse {
        val response = call.response
        // The error path returns Nothing, so nothing below runs for a non-success status.
        if (!response.status.isSuccess()) throwRegisterOrganizationDelegatedAdminError(context, call, payload)
        val builder = RegisterOrganizationDelegatedAdminResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}
