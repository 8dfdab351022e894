/*
 * Turns the HTTP reply of the restore-event-data-store call into either a
 * RestoreEventDataStoreResponse or a thrown exception. The deserializer class checks the status
 * code first. A failure status goes to throwRestoreEventDataStoreError, which reads the error code
 * and picks a typed exception. A success status hands the body bytes to
 * deserializeRestoreEventDataStoreOperationBody, which fills the same builder that deserialize
 * then finishes. correctErrors runs only after the body has been read, and build comes last.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.BillingMode
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreStatus
import aws.sdk.kotlin.services.cloudtrail.model.RestoreEventDataStoreResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class RestoreEventDataStoreOperationDeserializer : HttpDeserializer.NonStreaming<RestoreEventDataStoreResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RestoreEventDataStoreResponse {
        // throwRestoreEventDataStoreError returns Nothing, so a non-success status never reaches
        // the builder below.
        if (!call.response.status.isSuccess()) throwRestoreEventDataStoreError(context, call, payload)
        val builder = RestoreEventDataStoreResponse.Builder()
        // A null payload leaves every builder field unset, and a response is still built from the
        // empty builder.
        if (payload != null) deserializeRestoreEventDataStoreOperationBody(builder, payload)
        // Runs after parsing so it sees the fields exactly as read from the body, and before build
        // so any changes it makes reach the response.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always ends by throwing, either the exception picked from the error code or a
 * CloudTrailException when the error body itself cannot be parsed.
 */
internal fun throwRestoreEventDataStoreError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The already-read payload bytes are attached to a new response, and the call is copied around
    // it. Each exception deserializer below receives this wrapped call and reads the body from it.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // Error details are parsed from the original headers and payload. Any exception during that
    // parse becomes a CloudTrailException that keeps the cause and has metadata set with null
    // details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Codes are matched as exact strings as they arrive on the wire, so
    // "NoManagementAccountSLRExistsException" maps to the Slr-spelled deserializer. For example,
    // "EventDataStoreNotFoundException" goes to its own deserializer. A code that matches no
    // branch, including a null one, falls to a plain CloudTrailException built from the parsed
    // message.
    val e = when (errorDetails.code) {
        "InsufficientDependencyServiceAccessPermissionException" ->
            InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" ->
            NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" ->
            EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventDataStoreStatusException" ->
            InvalidEventDataStoreStatusExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreMaxLimitExceededException" ->
            EventDataStoreMaxLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" ->
            NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationsNotInUseException" ->
            OrganizationsNotInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailAccessNotEnabledException" ->
            CloudTrailAccessNotEnabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationNotInAllFeaturesModeException" ->
            OrganizationNotInAllFeaturesModeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" ->
            OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" ->
            InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" ->
            EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" ->
            UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is attached to whichever exception
    // was chosen, including the fallback, before it is thrown.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * Reads one JSON object from the payload and writes each recognized member into the caller's
 * builder. Members absent from the JSON keep whatever value the builder already held. The
 * descriptors are rebuilt on every call.
 */
internal fun deserializeRestoreEventDataStoreOperationBody(builder: RestoreEventDataStoreResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val ADVANCEDEVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdvancedEventSelectors"))
    val BILLINGMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("BillingMode"))
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val EVENTDATASTOREARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStoreArn"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val MULTIREGIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("MultiRegionEnabled"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val ORGANIZATIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("OrganizationEnabled"))
    val RETENTIONPERIOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RetentionPeriod"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val TERMINATIONPROTECTIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TerminationProtectionEnabled"))
    val UPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdatedTimestamp"))
    // Registers all twelve field descriptors with the object descriptor. This lets
    // findNextFieldIndex map each JSON key to the index of the matching descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADVANCEDEVENTSELECTORS_DESCRIPTOR)
        field(BILLINGMODE_DESCRIPTOR)
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(EVENTDATASTOREARN_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(MULTIREGIONENABLED_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(ORGANIZATIONENABLED_DESCRIPTOR)
        field(RETENTIONPERIOD_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TERMINATIONPROTECTIONENABLED_DESCRIPTOR)
        field(UPDATEDTIMESTAMP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads keys one by one until findNextFieldIndex returns null at the end of the object.
        // Keys that match no descriptor are consumed by skipValue, so extra members do not stop
        // parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ADVANCEDEVENTSELECTORS_DESCRIPTOR.index -> builder.advancedEventSelectors =
                    deserializer.deserializeList(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                        // An empty JSON array produces an empty list rather than null.
                        val col0 = mutableListOf<AdvancedEventSelector>()
                        while (hasNextElement()) {
                            // A JSON null inside the AdvancedEventSelectors array is rejected with
                            // DeserializationException instead of being added to the list.
                            val el0 = if (nextHasValue()) {
                                deserializeAdvancedEventSelectorDocument(deserializer)
                            } else throw DeserializationException("Invalid server response, missing required field from 'AdvancedEventSelectors'.")
                            col0.add(el0)
                        }
                        col0
                    }
                // The enum arrives as a string and is converted by BillingMode.fromValue; Status
                // uses EventDataStoreStatus.fromValue in the same way.
                BILLINGMODE_DESCRIPTOR.index -> builder.billingMode = deserializeString().let { BillingMode.fromValue(it) }
                // Both timestamps are read as a number of seconds since the Unix epoch, not as a
                // date string.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                EVENTDATASTOREARN_DESCRIPTOR.index -> builder.eventDataStoreArn = deserializeString()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                MULTIREGIONENABLED_DESCRIPTOR.index -> builder.multiRegionEnabled = deserializeBoolean()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                ORGANIZATIONENABLED_DESCRIPTOR.index -> builder.organizationEnabled = deserializeBoolean()
                RETENTIONPERIOD_DESCRIPTOR.index -> builder.retentionPeriod = deserializeInt()
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { EventDataStoreStatus.fromValue(it) }
                TERMINATIONPROTECTIONENABLED_DESCRIPTOR.index -> builder.terminationProtectionEnabled = deserializeBoolean()
                UPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.updatedTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
