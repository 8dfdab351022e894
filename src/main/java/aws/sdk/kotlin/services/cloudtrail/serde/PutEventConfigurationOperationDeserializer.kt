/*
 * Turns the HTTP response of PutEventConfiguration into either a PutEventConfigurationResponse or
 * a thrown exception. deserialize checks the status first, and a non-success status goes to
 * throwPutEventConfigurationError, which never returns. The error path reads the error code and
 * picks a per-code exception deserializer, or falls back to a plain CloudTrailException. It then
 * attaches response metadata and throws. The success path reads the JSON body into the response
 * builder, handing list elements to per-type document readers that share the same Deserializer.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AggregationConfiguration
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.ContextKeySelector
import aws.sdk.kotlin.services.cloudtrail.model.MaxEventSize
import aws.sdk.kotlin.services.cloudtrail.model.PutEventConfigurationResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class PutEventConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<PutEventConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutEventConfigurationResponse {
        // The return type Nothing means control never continues past this call when the status
        // fails.
        if (!call.response.status.isSuccess()) throwPutEventConfigurationError(context, call, payload)
        val builder = PutEventConfigurationResponse.Builder()
        // A null payload yields a response with every member unset rather than an error.
        if (payload != null) deserializePutEventConfigurationOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/** Always throws: the error code picks the typed exception, an unknown code gives a plain CloudTrailException. */
internal fun throwPutEventConfigurationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // wrappedCall is a copy of call with only its response replaced by wrappedResponse. Both the
    // parse-failure branch and every typed deserializer get these wrapped values rather than the
    // originals.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Error details come from the original headers plus the payload; any exception while
        // parsing them goes to the catch below.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The parse exception is kept as the cause. Metadata is set with null details because no
        // code or message could be read.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // The match is exact and case-sensitive: "ThrottlingException" selects
    // ThrottlingExceptionDeserializer, while "throttlingexception" or a null code falls to else.
    // Each typed deserializer returns its exception rather than throwing it, so the single throw
    // below covers every branch.
    val ex = when (errorDetails.code) {
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidHomeRegionException" -> InvalidHomeRegionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventDataStoreStatusException" -> InvalidEventDataStoreStatusExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventDataStoreCategoryException" -> InvalidEventDataStoreCategoryExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterCombinationException" -> InvalidParameterCombinationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientIAMAccessPermissionException" -> InsufficientIamAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Done once after the branch, so typed and fallback exceptions carry the same response
    // metadata and error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/** Fills the builder from the success body; absent keys leave members unset, unknown keys are skipped. */
internal fun deserializePutEventConfigurationOperationBody(builder: PutEventConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AGGREGATIONCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AggregationConfigurations"))
    val CONTEXTKEYSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ContextKeySelectors"))
    val EVENTDATASTOREARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStoreArn"))
    val MAXEVENTSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("MaxEventSize"))
    val TRAILARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailARN"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AGGREGATIONCONFIGURATIONS_DESCRIPTOR)
        field(CONTEXTKEYSELECTORS_DESCRIPTOR)
        field(EVENTDATASTOREARN_DESCRIPTOR)
        field(MAXEVENTSIZE_DESCRIPTOR)
        field(TRAILARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The same deserializer instance reads the list and, through
                // deserializeAggregationConfigurationDocument, each element, so every element read
                // advances one shared cursor.
                AGGREGATIONCONFIGURATIONS_DESCRIPTOR.index -> builder.aggregationConfigurations = deserializer.deserializeList(AGGREGATIONCONFIGURATIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<AggregationConfiguration>()
                    while (hasNextElement()) {
                        // A JSON null element is consumed and dropped: [a, null, b] gives a
                        // two-element list, and [] gives an empty list rather than an unset
                        // member.
                        if (nextHasValue()) col0.add(deserializeAggregationConfigurationDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                CONTEXTKEYSELECTORS_DESCRIPTOR.index -> builder.contextKeySelectors = deserializer.deserializeList(CONTEXTKEYSELECTORS_DESCRIPTOR) {
                    val col0 = mutableListOf<ContextKeySelector>()
                    while (hasNextElement()) {
                        // Handles nulls the same way as the aggregation list, with elements read
                        // by deserializeContextKeySelectorDocument on the shared deserializer.
                        if (nextHasValue()) col0.add(deserializeContextKeySelectorDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                EVENTDATASTOREARN_DESCRIPTOR.index -> builder.eventDataStoreArn = deserializeString()
                // The enum arrives as a raw string and is mapped through MaxEventSize.fromValue.
                MAXEVENTSIZE_DESCRIPTOR.index -> builder.maxEventSize = MaxEventSize.fromValue(deserializeString())
                TRAILARN_DESCRIPTOR.index -> builder.trailArn = deserializeString()
                // The loop ends when the object ends; keys outside OBJ_DESCRIPTOR go to else and
                // are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
