package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.InvalidCloudWatchLogsRoleArnException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Produces InvalidCloudWatchLogsRoleArnException from an error response; the ExecutionContext
 * argument is not used here.
 */
class InvalidCloudWatchLogsRoleArnExceptionDeserializer : HttpDeserialize<InvalidCloudWatchLogsRoleArnException?> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidCloudWatchLogsRoleArnException? {
        val builder = InvalidCloudWatchLogsRoleArnException.Builder()
        val payload = response.body.readAll()
        // Skip parsing on a null payload so the builder is never handed missing bytes; build still
        // runs afterwards.
        if (payload != null) {
            deserializeInvalidCloudWatchLogsRoleArnExceptionError(builder, payload)
        }
        return builder.build()
    }
}
