/*
 * Turns an HTTP error response into an InactiveQueryException, taking only the Message member from
 * the JSON body when one is present. The public class creates the builder and hands the raw bytes
 * to the internal parser, which writes into that builder. Control then returns to the class, which
 * calls correctErrors and build in that order.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InactiveQueryException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InactiveQueryExceptionDeserializer : HttpDeserializer.NonStreaming<InactiveQueryException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InactiveQueryException {
        val builder = InactiveQueryException.Builder()
        // With no body there is nothing to parse, and the exception is built with its message left
        // unset.
        if (payload != null) {
            deserializeInactiveQueryExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Wraps the bytes in a new JsonDeserializer on each call and writes results straight into the
 * given builder rather than returning them.
 */
internal fun deserializeInactiveQueryExceptionError(builder: InactiveQueryException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(messageDescriptor)
    }
    
    deserializer.deserializeStruct(objDescriptor) {
        loop@while(true) {
            // Message is the only member mapped; other keys go to skipValue, and the loop stops
            // when no member remains.
            when(findNextFieldIndex()) {
                messageDescriptor.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
