package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.InsufficientS3BucketPolicyException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns a CloudTrail error response into InsufficientS3BucketPolicyException; the result type is
 * nullable, but this body always returns a built exception.
 */
class InsufficientS3BucketPolicyExceptionDeserializer : HttpDeserialize<InsufficientS3BucketPolicyException?> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InsufficientS3BucketPolicyException? {
        val builder = InsufficientS3BucketPolicyException.Builder()
        val payload = response.body.readAll()
        // An absent body still yields an exception, just with no fields filled from the payload.
        if (payload != null) {
            deserializeInsufficientS3BucketPolicyExceptionError(builder, payload)
        }
        return builder.build()
    }
}
