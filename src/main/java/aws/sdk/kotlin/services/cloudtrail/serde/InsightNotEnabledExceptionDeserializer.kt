package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InsightNotEnabledException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InsightNotEnabledExceptionDeserializer : HttpDeserializer.NonStreaming<InsightNotEnabledException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InsightNotEnabledException {
        val response = call.response
        val builder = InsightNotEnabledException.Builder()
        // With a null payload no body is parsed and message stays unset, but the exception is
        // still built and returned.
        payload?.let { deserializeInsightNotEnabledExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
