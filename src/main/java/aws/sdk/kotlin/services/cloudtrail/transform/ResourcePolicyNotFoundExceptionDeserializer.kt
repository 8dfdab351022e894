package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.ResourcePolicyNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the exception from the whole response body.
 */
class ResourcePolicyNotFoundExceptionDeserializer : HttpDeserialize<ResourcePolicyNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ResourcePolicyNotFoundException {
        val response = call.response
        val builder = ResourcePolicyNotFoundException.Builder()

        val payload = response.body.readAll()
        // With no body, no member is set, and the builder is still corrected and built.
        if (payload != null) {
            deserializeResourcePolicyNotFoundExceptionError(builder, payload)
        }

        // Runs after parsing, whether or not a body was read.
        builder.correctErrors()

        return builder.build()
    }
}
