package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InsufficientDependencyServiceAccessPermissionException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InsufficientDependencyServiceAccessPermissionExceptionDeserializer : HttpDeserializer.NonStreaming<InsufficientDependencyServiceAccessPermissionException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InsufficientDependencyServiceAccessPermissionException {
        val response = call.response
        val builder = InsufficientDependencyServiceAccessPermissionException.Builder()
        // The body is parsed only when present. Without a body the exception is still built, just
        // with no fields read from JSON.
        payload?.let { deserializeInsufficientDependencyServiceAccessPermissionExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
