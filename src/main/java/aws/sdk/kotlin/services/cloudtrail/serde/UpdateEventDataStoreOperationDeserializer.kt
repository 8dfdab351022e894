/*
 * Turns the HTTP result of the UpdateEventDataStore operation into either a filled-in
 * UpdateEventDataStoreResponse or a thrown exception. deserialize checks the status first; a
 * failed call goes to throwUpdateEventDataStoreError, which reads the error code and hands the
 * call to the deserializer for that code. A successful call goes to
 * deserializeUpdateEventDataStoreOperationBody, which walks the JSON object and writes each known
 * field into a builder that deserialize then corrects and builds. Each call makes its own builder,
 * descriptors and JsonDeserializer, so calls share no mutable state.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.BillingMode
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreStatus
import aws.sdk.kotlin.services.cloudtrail.model.FederationStatus
import aws.sdk.kotlin.services.cloudtrail.model.UpdateEventDataStoreResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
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

/**
 * Non-streaming, so the whole body arrives at once as the payload byte array, which may be null.
 */
internal class UpdateEventDataStoreOperationDeserializer : HttpDeserializer.NonStreaming<UpdateEventDataStoreResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateEventDataStoreResponse {
        // throwUpdateEventDataStoreError returns Nothing, so the builder code below runs only for
        // a success status.
        if (!call.response.status.isSuccess()) throwUpdateEventDataStoreError(context, call, payload)
        val builder = UpdateEventDataStoreResponse.Builder()
        // With no body, no field is set, and a response with every field left at its builder
        // default is still built.
        if (payload != null) deserializeUpdateEventDataStoreOperationBody(builder, payload)
        // Runs after all parsed values are written and even when there was no body, so it sees the
        // builder in its final parsed state before build.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Every path out of this function throws; the Nothing return type lets callers treat it as a
 * terminator.
 */
internal fun throwUpdateEventDataStoreError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The payload bytes are attached back onto the response, and the call is copied with it, so
    // each per-code deserializer and the metadata step get a response that carries the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // An unparseable error body is reported as a generic service exception
    val errorDetails: ErrorDetails = try {
        // Both the headers and the payload are handed over, not just the body.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The error metadata gets null details here, because nothing was parsed; the parse failure
        // is kept as the cause.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // The match is an exact, case-sensitive string compare. A code such as "SomeOtherException"
    // falls to the else branch and becomes a plain CloudTrailException with the parsed message.
    val exception = when (errorDetails.code) {
        "InsufficientEncryptionPolicyException" -> InsufficientEncryptionPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventSelectorsException" -> InvalidEventSelectorsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsKeyNotFoundException" -> KmsKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InactiveEventDataStoreException" -> InactiveEventDataStoreExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidKmsKeyIdException" -> InvalidKmsKeyIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreHasOngoingImportException" -> EventDataStoreHasOngoingImportExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsException" -> KmsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidInsightSelectorsException" -> InvalidInsightSelectorsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationsNotInUseException" -> OrganizationsNotInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailAccessNotEnabledException" -> CloudTrailAccessNotEnabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationNotInAllFeaturesModeException" -> OrganizationNotInAllFeaturesModeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreAlreadyExistsException" -> EventDataStoreAlreadyExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }

    // This applies to the specific exceptions and to the fallback alike, using the wrapped
    // response and the parsed details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Mutates the caller's builder in place; a field absent from the JSON leaves its builder property
 * untouched.
 */
internal fun deserializeUpdateEventDataStoreOperationBody(builder: UpdateEventDataStoreResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // These are built on every call. The JsonSerialName values must match the JSON keys exactly,
    // or that key is skipped as unknown.
    val ADVANCEDEVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdvancedEventSelectors"))
    val BILLINGMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("BillingMode"))
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val EVENTDATASTOREARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStoreArn"))
    val FEDERATIONROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FederationRoleArn"))
    val FEDERATIONSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("FederationStatus"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val MULTIREGIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("MultiRegionEnabled"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val ORGANIZATIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("OrganizationEnabled"))
    val RETENTIONPERIOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RetentionPeriod"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val TERMINATIONPROTECTIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TerminationProtectionEnabled"))
    val UPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdatedTimestamp"))

    // Each field gets its index from the order it is registered here, and the when below compares
    // findNextFieldIndex against those indices.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADVANCEDEVENTSELECTORS_DESCRIPTOR)
        field(BILLINGMODE_DESCRIPTOR)
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(EVENTDATASTOREARN_DESCRIPTOR)
        field(FEDERATIONROLEARN_DESCRIPTOR)
        field(FEDERATIONSTATUS_DESCRIPTOR)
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
        // Keys can arrive in any order; each pass handles one key, until the object ends.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ADVANCEDEVENTSELECTORS_DESCRIPTOR.index -> builder.advancedEventSelectors = buildList<AdvancedEventSelector> {
                    deserializer.deserializeList(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A null element makes the whole response fail. For example, a list of
                            // a selector and then a null throws on the second element instead of
                            // dropping it.
                            val el0 = if (nextHasValue()) {
                                deserializeAdvancedEventSelectorDocument(deserializer)
                            } else throw DeserializationException("Invalid server response, missing required field from 'AdvancedEventSelectors'.")

                            add(el0)
                        }
                    }
                }
                // The wire value is read as a string and only then mapped through fromValue;
                // FederationStatus and Status below follow the same two steps.
                BILLINGMODE_DESCRIPTOR.index -> builder.billingMode = deserializeString().let { BillingMode.fromValue(it) }
                // The value is read as epoch seconds, so a JSON number such as 12.5 means 12.5
                // seconds after the Unix epoch; UpdatedTimestamp is read the same way.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                EVENTDATASTOREARN_DESCRIPTOR.index -> builder.eventDataStoreArn = deserializeString()
                FEDERATIONROLEARN_DESCRIPTOR.index -> builder.federationRoleArn = deserializeString()
                FEDERATIONSTATUS_DESCRIPTOR.index -> builder.federationStatus = deserializeString().let { FederationStatus.fromValue(it) }
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                MULTIREGIONENABLED_DESCRIPTOR.index -> builder.multiRegionEnabled = deserializeBoolean()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                ORGANIZATIONENABLED_DESCRIPTOR.index -> builder.organizationEnabled = deserializeBoolean()
                // The value is read as a JSON number into an Int.
                RETENTIONPERIOD_DESCRIPTOR.index -> builder.retentionPeriod = deserializeInt()
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { EventDataStoreStatus.fromValue(it) }
                TERMINATIONPROTECTIONENABLED_DESCRIPTOR.index -> builder.terminationProtectionEnabled = deserializeBoolean()
                UPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.updatedTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // A null index means the object has no more keys. Any key not registered in
                // OBJ_DESCRIPTOR goes to the else branch, which skips its value instead of
                // failing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
