package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.InvalidEventDataStoreCategoryException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns the response into InvalidEventDataStoreCategoryException; the body is read in full before
 * any parsing.
 */
class InvalidEventDataStoreCategoryExceptionDeserializer : HttpDeserialize<InvalidEventDataStoreCategoryException?> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidEventDataStoreCategoryException? {
        val builder = InvalidEventDataStoreCategoryException.Builder()
        val payload = response.body.readAll()
        // Parsing is guarded by the null check, so an empty response still gives a built exception
        // with defaults.
        if (payload != null) {
            deserializeInvalidEventDataStoreCategoryExceptionError(builder, payload)
        }
        return builder.build()
    }
}
