package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.InvalidEventCategoryException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds InvalidEventCategoryException from the error response, whether or not a body was sent.
 */
class InvalidEventCategoryExceptionDeserializer : HttpDeserialize<InvalidEventCategoryException?> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidEventCategoryException? {
        val builder = InvalidEventCategoryException.Builder()
        val payload = response.body.readAll()
        // A null payload leaves every field at its builder default instead of failing.
        if (payload != null) {
            deserializeInvalidEventCategoryExceptionError(builder, payload)
        }
        return builder.build()
    }
}
