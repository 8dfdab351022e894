package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.QueryIdNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class QueryIdNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<QueryIdNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): QueryIdNotFoundException {
        val builder = QueryIdNotFoundException.Builder()
        if (payload != null) deserializeQueryIdNotFoundExceptionError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
