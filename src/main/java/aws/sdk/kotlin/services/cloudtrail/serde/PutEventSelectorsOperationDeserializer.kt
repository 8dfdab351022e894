/*
 * Turns a put-event-selectors HTTP response into either a PutEventSelectorsResponse or a thrown
 * exception. deserialize checks the status first, and because throwPutEventSelectorsError returns
 * Nothing, the builder is only filled on success. The success path parses the body into the
 * builder, calls correctErrors and then builds. The error path wraps the response with the
 * payload, picks a typed exception deserializer by error code, and attaches error metadata before
 * throwing.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.PutEventSelectorsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.EventSelector
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class PutEventSelectorsOperationDeserializer : HttpDeserializer.NonStreaming<PutEventSelectorsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutEventSelectorsResponse {
        // Any non-success status leaves this method by exception, so no code below runs for error
        // responses.
        if (!call.response.status.isSuccess()) throwPutEventSelectorsError(context, call, payload)
        val builder = PutEventSelectorsResponse.Builder()

        // With no payload, the builder keeps every member unset and goes straight to
        // correctErrors.
        if (payload != null) {
            deserializePutEventSelectorsOperationBody(builder, payload)
        }

        // This runs after the body is read, so it sees whatever the body did or did not set.
        builder.correctErrors()

        return builder.build()
    }
}

/** Always throws: the error code picks the typed exception, an unknown code gives a plain CloudTrailException. */
internal fun throwPutEventSelectorsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // This reattaches the already-read bytes to the response, so each typed deserializer receives
    // a call whose response carries the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the parse failure is kept as the cause, and metadata
        // is set with no error details.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Codes are matched as exact strings; "ThrottlingException" goes to
    // ThrottlingExceptionDeserializer, while "FooException" falls to the generic exception
    // carrying the parsed message.
    val ex = when (errorDetails.code) {
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidHomeRegionException" -> InvalidHomeRegionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventSelectorsException" -> InvalidEventSelectorsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached to both the typed and the generic exception before the throw.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/** Fills the builder from the success body; absent keys leave members unset, unknown keys are skipped. */
internal fun deserializePutEventSelectorsOperationBody(builder: PutEventSelectorsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are local to each call; registering them in OBJ_DESCRIPTOR gives each one
    // the index that findNextFieldIndex reports.
    val TRAILARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailARN"))
    val EVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EventSelectors"))
    val ADVANCEDEVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdvancedEventSelectors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRAILARN_DESCRIPTOR)
        field(EVENTSELECTORS_DESCRIPTOR)
        field(ADVANCEDEVENTSELECTORS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are read one at a time in whatever order the body has them, until the object ends.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                TRAILARN_DESCRIPTOR.index -> builder.trailArn = deserializeString()
                EVENTSELECTORS_DESCRIPTOR.index -> builder.eventSelectors = deserializer.deserializeList(EVENTSELECTORS_DESCRIPTOR) {
                    val col0 = mutableListOf<EventSelector>()
                    while (hasNextElement()) {
                        // Null array entries are consumed and dropped, so a body array of
                        // [selector, null] yields a one-element list.
                        if (nextHasValue()) col0.add(deserializeEventSelectorDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                ADVANCEDEVENTSELECTORS_DESCRIPTOR.index -> builder.advancedEventSelectors = deserializer.deserializeList(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                    val col0 = mutableListOf<AdvancedEventSelector>()
                    while (hasNextElement()) {
                        // Null handling matches EventSelectors: null entries are read past and
                        // never added.
                        if (nextHasValue()) col0.add(deserializeAdvancedEventSelectorDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                // A null index marks the end of the object, while a key with no matching
                // descriptor has its value skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
