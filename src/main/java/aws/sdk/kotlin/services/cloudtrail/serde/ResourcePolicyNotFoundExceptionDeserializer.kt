package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ResourcePolicyNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the exception from the whole response body.
 */
class ResourcePolicyNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ResourcePolicyNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourcePolicyNotFoundException {
        val response = call.response
        val builder = ResourcePolicyNotFoundException.Builder()

        // With no body, no member is set, and the builder is still corrected and built.
        if (payload != null) {
            deserializeResourcePolicyNotFoundExceptionError(builder, payload)
        }

        // Runs after parsing, whether or not a body was read.
        builder.correctErrors()

        return builder.build()
    }
}
