package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.InvalidCloudWatchLogsLogGroupArnException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds InvalidCloudWatchLogsLogGroupArnException from the response, reading the whole body into
 * memory before parsing.
 */
class InvalidCloudWatchLogsLogGroupArnExceptionDeserializer : HttpDeserialize<InvalidCloudWatchLogsLogGroupArnException?> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidCloudWatchLogsLogGroupArnException? {
        val builder = InvalidCloudWatchLogsLogGroupArnException.Builder()
        val payload = response.body.readAll()
        // With no payload, the parse step is skipped and an exception with default fields is
        // returned rather than null.
        if (payload != null) {
            deserializeInvalidCloudWatchLogsLogGroupArnExceptionError(builder, payload)
        }
        return builder.build()
    }
}
