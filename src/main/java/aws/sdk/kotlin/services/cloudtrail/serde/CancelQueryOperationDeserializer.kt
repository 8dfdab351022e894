/*
 * Turns the HTTP response of a CancelQuery call into either a CancelQueryResponse or a thrown
 * exception. The deserialize method checks the status code first. A failing status goes to
 * throwCancelQueryError, which parses the error code and hands the call to the exception
 * deserializer matching that code. A successful status fills a response builder from the JSON
 * body, if there is one. Both paths work on the payload bytes passed in, not on the response
 * stream.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.cloudtrail.model.CancelQueryResponse
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.QueryStatus
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CancelQueryOperationDeserializer : HttpDeserializer.NonStreaming<CancelQueryResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CancelQueryResponse =
        if (!call.response.status.isSuccess()) {
            throwCancelQueryError(context, call, payload)
        } else {
            val builder = CancelQueryResponse.Builder()
            
            // A null payload skips parsing, so build() returns whatever the builder holds without
            // any field set from the body.
            if (payload != null) {
                deserializeCancelQueryOperationBody(builder, payload)
            }
            builder.build()
        }
        
}

/**
 * Returns Nothing because every path ends in a throw, so deserialize can use it as an expression
 * branch.
 */
private fun throwCancelQueryError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val response = call.response
    // The error deserializers and the metadata receive a copy of the call whose response carries
    // these payload bytes.
    val wrappedResponse = response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val ex = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(ex, wrappedResponse, null)
        throw ex
    }
    // The parsed code picks the exception type, so code "QueryIdNotFoundException" yields the
    // result of QueryIdNotFoundExceptionDeserializer. Any code not listed here becomes a plain
    // CloudTrailException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "InactiveQueryException" -> InactiveQueryExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "QueryIdNotFoundException" -> QueryIdNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Runs after the when, so exceptions from known and unknown codes alike get response metadata
    // and error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeCancelQueryOperationBody(builder: CancelQueryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val QUERYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryId"))
    val QUERYSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueryStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERYID_DESCRIPTOR)
        field(QUERYSTATUS_DESCRIPTOR)
        
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns the descriptor index of the next key it knows and null once
        // the object ends. Unknown keys are skipped, so extra fields in the response do not stop
        // parsing.
        loop@while(true) {
            when (findNextFieldIndex()) {
                QUERYID_DESCRIPTOR.index -> builder.queryId = deserializeString()
                // The raw string is mapped through QueryStatus.fromValue rather than stored as
                // text.
                QUERYSTATUS_DESCRIPTOR.index -> builder.queryStatus = deserializeString().let { QueryStatus.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
