/*
 * Builds the HTTP request for RegisterOrganizationDelegatedAdmin: a POST to "/" whose JSON body
 * carries at most the MemberAccountId key. The serializer class calls the private function below
 * for that body and wraps its bytes as the request body. It sets Content-Type only when the body
 * is not the Empty type.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.RegisterOrganizationDelegatedAdminRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class RegisterOrganizationDelegatedAdminOperationSerializer : HttpSerializer.NonStreaming<RegisterOrganizationDelegatedAdminRequest> {
    override fun serialize(context: ExecutionContext, input: RegisterOrganizationDelegatedAdminRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeRegisterOrganizationDelegatedAdminOperationBody(context, input))
        // The header depends on the body type, so Content-Type goes only with a body that is not
        // HttpBody.Empty; setMissing also keeps any value already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/** Null members are left out of the JSON object. */
private fun serializeRegisterOrganizationDelegatedAdminOperationBody(context: ExecutionContext, input: RegisterOrganizationDelegatedAdminRequest): ByteArray {
    // Being private, this function is reachable only from the serializer class in this file.
    val serializer = JsonSerializer()
    val MEMBERACCOUNTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MemberAccountId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MEMBERACCOUNTID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // With memberAccountId null the object is still opened and closed, just with no keys.
        input.memberAccountId?.let { field(MEMBERACCOUNTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
