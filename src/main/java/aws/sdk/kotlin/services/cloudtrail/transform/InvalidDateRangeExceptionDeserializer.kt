package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.InvalidDateRangeException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializes InvalidDateRangeException; whatever the body holds, this path never returns null.
 */
class InvalidDateRangeExceptionDeserializer : HttpDeserialize<InvalidDateRangeException?> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidDateRangeException? {
        val builder = InvalidDateRangeException.Builder()
        val payload = response.body.readAll()
        // The field parser fills the builder in place only when readAll returned bytes.
        if (payload != null) {
            deserializeInvalidDateRangeExceptionError(builder, payload)
        }
        return builder.build()
    }
}
