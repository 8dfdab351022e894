package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.ImportNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ImportNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ImportNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ImportNotFoundException {
        val response = call.response
        val builder = ImportNotFoundException.Builder()
        // With no payload the builder stays empty, so the exception carries no message.
        if (payload != null) {
            deserializeImportNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
