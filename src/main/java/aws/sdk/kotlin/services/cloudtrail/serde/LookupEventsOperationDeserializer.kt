/*
 * Turns a LookupEvents HTTP response into a LookupEventsResponse or a thrown exception. A
 * non-success status is routed to the error function before any body parsing. A success fills the
 * builder from the JSON body. The body function reads Events one element at a time through
 * deserializeEventDocument, reads NextToken as a string and skips unknown keys. The error function
 * maps seven error codes to their modeled exception deserializers; any other code becomes a
 * generic CloudTrailException. Response metadata is attached in both cases before the throw.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.Event
import aws.sdk.kotlin.services.cloudtrail.model.LookupEventsResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class LookupEventsOperationDeserializer : HttpDeserializer.NonStreaming<LookupEventsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): LookupEventsResponse {
        // throwLookupEventsError returns Nothing, so a failed status never reaches the builder
        // below.
        if (!call.response.status.isSuccess()) throwLookupEventsError(context, call, payload)
        val builder = LookupEventsResponse.Builder()
        // A null payload leaves events and nextToken unset; the builder is still corrected and
        // built.
        if (payload != null) deserializeLookupEventsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the modeled exception of the error code, else a plain CloudTrailException. */
internal fun throwLookupEventsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copy of the response, and the modeled deserializers and
    // metadata use that copy.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A failure to read the error headers or payload becomes a generic CloudTrailException
    // wrapping the cause, with metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Exact string match on the error code: "InvalidMaxResultsException" selects its own
    // deserializer, while an unknown code such as "Throttled" falls to the else branch using the
    // server's message.
    val exception = when (errorDetails.code) {
        "InvalidDateRangeException" -> InvalidDateRangeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventCategoryException" -> InvalidEventCategoryExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMaxResultsException" -> InvalidMaxResultsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is set on whichever exception the when produced, so both modeled and generic errors
    // carry it.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeLookupEventsOperationBody(builder: LookupEventsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val EVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Events"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    // The loop reads keys until findNextFieldIndex returns null at the end of the object; keys not
    // described here are consumed by skipValue.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each array element must be an object. A JSON null element throws a
                // DeserializationException rather than being added as null.
                EVENTS_DESCRIPTOR.index -> builder.events = deserializer.deserializeList(EVENTS_DESCRIPTOR) {
                        val col0 = mutableListOf<Event>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializeEventDocument(deserializer) }
                                else throw DeserializationException("Invalid server response, missing required field from 'Events'.")
                            col0.add(el0)
                        }
                        // An empty Events array gives an empty list, while a missing Events key
                        // leaves the builder's events unset.
                        col0
                    }
                // NextToken is stored as given; this function does not check its content.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
