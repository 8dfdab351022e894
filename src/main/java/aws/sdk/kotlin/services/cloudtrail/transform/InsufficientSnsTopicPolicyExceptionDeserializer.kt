package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.InsufficientSnsTopicPolicyException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Maps an error response to InsufficientSnsTopicPolicyException; a missing body is not an error
 * here.
 */
class InsufficientSnsTopicPolicyExceptionDeserializer : HttpDeserialize<InsufficientSnsTopicPolicyException?> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InsufficientSnsTopicPolicyException? {
        val builder = InsufficientSnsTopicPolicyException.Builder()
        val payload = response.body.readAll()
        // Parsing runs only when readAll gives bytes; otherwise the builder stays at its defaults
        // and is still built.
        if (payload != null) {
            deserializeInsufficientSnsTopicPolicyExceptionError(builder, payload)
        }
        return builder.build()
    }
}
