/*
 * Turns the CreateEventDataStore HTTP reply into a CreateEventDataStoreResponse or throws a
 * service exception. The public deserializer class sends non-success statuses to
 * throwCreateEventDataStoreError, which parses the error code and dispatches to one of eighteen
 * per-code exception deserializers. It sends success bodies to
 * deserializeCreateEventDataStoreOperationBody, which walks the JSON object once and writes each
 * recognised key into the builder, handing nested selectors and tags to their document readers.
 * Both helpers are private to this file, so the class is their only caller here.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.CreateEventDataStoreResponse
import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreStatus
import aws.sdk.kotlin.services.cloudtrail.model.Tag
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

public class CreateEventDataStoreOperationDeserializer : HttpDeserializer.NonStreaming<CreateEventDataStoreResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateEventDataStoreResponse {
        // throwCreateEventDataStoreError returns Nothing, so a failed status never reaches the
        // builder.
        if (!call.response.status.isSuccess()) {
            throwCreateEventDataStoreError(context, call, payload)
        }

        // A fresh builder is made for each call, so no member values carry over from an earlier
        // response.
        val builder = CreateEventDataStoreResponse.Builder()
        // With a null payload no member is read, but correctErrors and build still run on the
        // untouched builder.
        if (payload != null) {
            deserializeCreateEventDataStoreOperationBody(builder, payload)
        }
        builder.correctErrors()

        return builder.build()
    }
}

private fun throwCreateEventDataStoreError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The wrapped response and call carry the payload bytes, so the per-code deserializers below
    // get the same payload.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // The error code and message come from the original headers and payload. A parse failure
        // becomes a CloudTrailException with the parse error as cause and null error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Matching is exact string equality, so the wire code "NoManagementAccountSLRExistsException"
    // selects NoManagementAccountSlrExistsExceptionDeserializer. Any code not listed, or one
    // differing only in letter case, falls to a CloudTrailException built from the parsed message.
    val ex = when (errorDetails.code) {
        "InsufficientEncryptionPolicyException" ->
            InsufficientEncryptionPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventSelectorsException" ->
            InvalidEventSelectorsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsKeyNotFoundException" ->
            KmsKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientDependencyServiceAccessPermissionException" ->
            InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" ->
            NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTagParameterException" ->
            InvalidTagParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidKmsKeyIdException" ->
            InvalidKmsKeyIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreMaxLimitExceededException" ->
            EventDataStoreMaxLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsException" ->
            KmsExceptionDeserializer().deserialize(context, wrappedCall, payload)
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
        "ConflictException" ->
            ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" ->
            InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreAlreadyExistsException" ->
            EventDataStoreAlreadyExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" ->
            UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // The same wrapped response and parsed details are attached whether the when produced a typed
    // or a generic exception.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeCreateEventDataStoreOperationBody(builder: CreateEventDataStoreResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Each serial name is the exact JSON key tied to its descriptor. A key is recognised only if
    // its descriptor is also registered in OBJ_DESCRIPTOR below; otherwise it falls to the skip
    // branch.
    val ADVANCEDEVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdvancedEventSelectors"))
    val CREATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedTimestamp"))
    val EVENTDATASTOREARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventDataStoreArn"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val MULTIREGIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("MultiRegionEnabled"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val ORGANIZATIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("OrganizationEnabled"))
    val RETENTIONPERIOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RetentionPeriod"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val TAGSLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagsList"))
    val TERMINATIONPROTECTIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TerminationProtectionEnabled"))
    val UPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdatedTimestamp"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADVANCEDEVENTSELECTORS_DESCRIPTOR)
        field(CREATEDTIMESTAMP_DESCRIPTOR)
        field(EVENTDATASTOREARN_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(MULTIREGIONENABLED_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(ORGANIZATIONENABLED_DESCRIPTOR)
        field(RETENTIONPERIOD_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TAGSLIST_DESCRIPTOR)
        field(TERMINATIONPROTECTIONENABLED_DESCRIPTOR)
        field(UPDATEDTIMESTAMP_DESCRIPTOR)
    }
    // The list branches call deserializeList and the element readers on this same outer
    // deserializer, so every read advances one shared position in the payload.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // One pass over the object: each key maps to a descriptor index, unknown keys are
            // skipped, and the null index at the end of the object exits the loop. If the same
            // index comes up twice, the second assignment replaces the first in the builder.
            when (findNextFieldIndex()) {
                ADVANCEDEVENTSELECTORS_DESCRIPTOR.index -> builder.advancedEventSelectors =
                    deserializer.deserializeList(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                        val col0 = mutableListOf<AdvancedEventSelector>()
                        while (hasNextElement()) {
                            // Null entries are consumed with deserializeNull and dropped instead
                            // of failing the parse. For example, [s1, null, s2] yields a
                            // two-element list.
                            val el0 = if (nextHasValue()) {
                                deserializeAdvancedEventSelectorDocument(deserializer)
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                // The timestamp is read as epoch seconds. For example, 60 becomes one minute after
                // the epoch.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                EVENTDATASTOREARN_DESCRIPTOR.index -> builder.eventDataStoreArn = deserializeString()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                MULTIREGIONENABLED_DESCRIPTOR.index -> builder.multiRegionEnabled = deserializeBoolean()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                ORGANIZATIONENABLED_DESCRIPTOR.index -> builder.organizationEnabled = deserializeBoolean()
                RETENTIONPERIOD_DESCRIPTOR.index -> builder.retentionPeriod = deserializeInt()
                // Status arrives as a JSON string and only then goes through
                // EventDataStoreStatus.fromValue, so the mapping from text to enum value lives in
                // the model type.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { EventDataStoreStatus.fromValue(it) }
                TAGSLIST_DESCRIPTOR.index -> builder.tagsList =
                    deserializer.deserializeList(TAGSLIST_DESCRIPTOR) {
                        val col0 = mutableListOf<Tag>()
                        while (hasNextElement()) {
                            // Tags follow the same rule as selectors: a null entry is read and
                            // skipped, so [tag, null] gives one Tag.
                            val el0 = if (nextHasValue()) {
                                deserializeTagDocument(deserializer)
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                TERMINATIONPROTECTIONENABLED_DESCRIPTOR.index -> builder.terminationProtectionEnabled = deserializeBoolean()
                // This uses the same epoch-seconds form as CreatedTimestamp.
                UPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.updatedTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Apart from a thrown exception, this null index at the end of the object is the
                // only way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
