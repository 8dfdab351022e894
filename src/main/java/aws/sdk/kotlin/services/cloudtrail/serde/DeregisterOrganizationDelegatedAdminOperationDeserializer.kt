package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.DeregisterOrganizationDelegatedAdminResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeregisterOrganizationDelegatedAdminOperationDeserializer : HttpDeserializer.NonStreaming<DeregisterOrganizationDelegatedAdminResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeregisterOrganizationDelegatedAdminResponse {
        // Every non-success status throws here. Only success reaches the builder below.
        if (!call.response.status.isSuccess()) throwDeregisterOrganizationDelegatedAdminError(context, call, payload)
        
        // The success payload is not read, and no members are taken from the body.
        val builder = DeregisterOrganizationDelegatedAdminResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
