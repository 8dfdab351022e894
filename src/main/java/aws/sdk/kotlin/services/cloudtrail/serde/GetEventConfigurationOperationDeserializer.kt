/*
 * Turns the HTTP reply of a GetEventConfiguration call into either a GetEventConfigurationResponse
 * or a thrown exception. The operation deserializer checks the status first. A failing status goes
 * to throwGetEventConfigurationError, which never returns. A success passes the raw payload to
 * deserializeGetEventConfigurationOperationBody, which fills a response builder field by field
 * from the JSON object. Each call works only on its own builder, wrapped call and descriptors, so
 * no state is kept between calls.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AggregationConfiguration
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.ContextKeySelector
import aws.sdk.kotlin.services.cloudtrail.model.GetEventConfigurationResponse
import aws.sdk.kotlin.services.cloudtrail.model.MaxEventSize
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
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetEventConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<GetEventConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetEventConfigurationResponse {
        val response = call.response
        // Error replies throw here before any builder exists, so the body parser only ever sees
        // payloads from successful replies.
        if (!response.status.isSuccess()) throwGetEventConfigurationError(context, call, payload)
        val builder = GetEventConfigurationResponse.Builder()

        // A null payload leaves every field unset, and a response is still built and returned.
        if (payload != null) {
            deserializeGetEventConfigurationOperationBody(builder, payload)
        }

        // Runs after all parsed fields are set and before build, so any adjustment it makes sees
        // the complete parsed state.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Declared as returning Nothing, so every path ends in a throw; the caller relies on this to skip
 * building a response.
 */
internal fun throwGetEventConfigurationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Puts the already-read payload bytes back into the response, so the exception deserializers
    // and the metadata step below can read the body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body or headers cannot be parsed, a generic CloudTrailException wraps the cause
    // and gets metadata with null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // Codes are matched by exact string; any code not listed, including a missing one, yields a
    // plain CloudTrailException carrying only the parsed message.
    val exception = when (errorDetails.code) {
        "InvalidParameterCombinationException" -> InvalidParameterCombinationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventDataStoreStatusException" -> InvalidEventDataStoreStatusExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventDataStoreCategoryException" -> InvalidEventDataStoreCategoryExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Attaches response metadata and the parsed error details to whichever exception was picked,
    // whether specific or generic.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Fills the builder from one JSON object; keys are read in the order they appear, not the order of
 * the descriptors.
 */
internal fun deserializeGetEventConfigurationOperationBody(builder: GetEventConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AGGREGATIONCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AggregationConfigurations"))
    val CONTEXTKEYSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ContextKeySelectors"))
    val EVENTDATASTOREARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStoreArn"))
    val MAXEVENTSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("MaxEventSize"))
    val TRAILARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailARN"))

    // Field indices come from the order of these field calls, and the when below matches on those
    // indices.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AGGREGATIONCONFIGURATIONS_DESCRIPTOR)
        field(CONTEXTKEYSELECTORS_DESCRIPTOR)
        field(EVENTDATASTOREARN_DESCRIPTOR)
        field(MAXEVENTSIZE_DESCRIPTOR)
        field(TRAILARN_DESCRIPTOR)
    }
    val fieldIterator = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    // Loops until findNextFieldIndex returns null at the end of the object; keys with no
    // descriptor fall to skipValue, so unknown keys are ignored.
    loop@ while(true) {
        when(fieldIterator.findNextFieldIndex()) {
            // Assignment replaces any earlier value, so if a key repeats, the last occurrence
            // wins.
            AGGREGATIONCONFIGURATIONS_DESCRIPTOR.index -> builder.aggregationConfigurations =
                deserializer.deserializeList(AGGREGATIONCONFIGURATIONS_DESCRIPTOR) {
                    val list0 = mutableListOf<AggregationConfiguration>()
                    while (hasNextElement()) {
                        // A null list element aborts the whole parse with DeserializationException
                        // instead of adding null to the list.
                        val el0 = if (nextHasValue()) deserializeAggregationConfigurationDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'AggregationConfigurations'.")
                        list0.add(el0)
                    }
                    list0
                }
            CONTEXTKEYSELECTORS_DESCRIPTOR.index -> builder.contextKeySelectors =
                deserializer.deserializeList(CONTEXTKEYSELECTORS_DESCRIPTOR) {
                    val list1 = mutableListOf<ContextKeySelector>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) deserializeContextKeySelectorDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'ContextKeySelectors'.")
                        list1.add(el0)
                    }
                    list1
                }
            EVENTDATASTOREARN_DESCRIPTOR.index -> builder.eventDataStoreArn = fieldIterator.deserializeString()
            // The raw string is turned into the MaxEventSize type through fromValue before it is
            // stored.
            MAXEVENTSIZE_DESCRIPTOR.index -> builder.maxEventSize = fieldIterator.deserializeString().let { MaxEventSize.fromValue(it) }
            TRAILARN_DESCRIPTOR.index -> builder.trailArn = fieldIterator.deserializeString()
            null -> break@loop
            else -> fieldIterator.skipValue()
        }
    }
}
