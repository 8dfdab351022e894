package aws.sdk.kotlin.services.cloudtrail.transform

import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.CreateEventDataStoreResponse
import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreStatus
import aws.sdk.kotlin.services.cloudtrail.model.Tag
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

class CreateEventDataStoreOperationDeserializer : HttpDeserialize<CreateEventDataStoreResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateEventDataStoreResponse {
        // Only success statuses reach body parsing. Every other status leaves through the throwing
        // path.
        if (!call.response.status.isSuccess()) {
            throwCreateEventDataStoreError(context, call)
        }

        val builder = CreateEventDataStoreResponse.Builder()
        val payload = call.response.body.readAll()
        // With no body, the response is built with none of its fields set.
        if (payload != null) {
            deserializeCreateEventDataStoreOperationBody(builder, payload)
        }
        return builder.build()
    }
}

/**
 * Always throws. It returns Nothing, so the caller never continues past a non-success status.
 */
private suspend fun throwCreateEventDataStoreError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read only once here. The wrapped response and call carry those bytes, so the
    // per-code deserializers below get the same payload.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // The error code and message come from the headers and the body bytes together.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, the parse failure is kept as the cause. The metadata
        // is attached with no error details, since none were recovered.
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only the listed codes map to modeled exceptions. Any other code, including one added later
    // by the service, becomes a plain CloudTrailException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "InsufficientEncryptionPolicyException" ->
            InsufficientEncryptionPolicyExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidEventSelectorsException" ->
            InvalidEventSelectorsExceptionDeserializer().deserialize(context, wrappedCall)
        "KmsKeyNotFoundException" ->
            KmsKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InsufficientDependencyServiceAccessPermissionException" ->
            InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall)
        "NoManagementAccountSLRExistsException" ->
            NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidTagParameterException" ->
            InvalidTagParameterExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidKmsKeyIdException" ->
            InvalidKmsKeyIdExceptionDeserializer().deserialize(context, wrappedCall)
        "EventDataStoreMaxLimitExceededException" ->
            EventDataStoreMaxLimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "KmsException" ->
            KmsExceptionDeserializer().deserialize(context, wrappedCall)
        "NotOrganizationMasterAccountException" ->
            NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall)
        "OrganizationsNotInUseException" ->
            OrganizationsNotInUseExceptionDeserializer().deserialize(context, wrappedCall)
        "CloudTrailAccessNotEnabledException" ->
            CloudTrailAccessNotEnabledExceptionDeserializer().deserialize(context, wrappedCall)
        "OrganizationNotInAllFeaturesModeException" ->
            OrganizationNotInAllFeaturesModeExceptionDeserializer().deserialize(context, wrappedCall)
        "OperationNotPermittedException" ->
            OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" ->
            ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidParameterException" ->
            InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall)
        "EventDataStoreAlreadyExistsException" ->
            EventDataStoreAlreadyExistsExceptionDeserializer().deserialize(context, wrappedCall)
        "UnsupportedOperationException" ->
            UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata goes on both the modeled and the fallback exceptions, so every thrown error carries
    // the raw response.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeCreateEventDataStoreOperationBody(builder: CreateEventDataStoreResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are rebuilt on every call. The field dispatch below matches on their
    // index, so a field must be registered in OBJ_DESCRIPTOR to be read.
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
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads members in whatever order the JSON gives them. A null index means the object has
        // ended. Unknown keys are skipped, so extra fields from the service do not break parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ADVANCEDEVENTSELECTORS_DESCRIPTOR.index -> builder.advancedEventSelectors =
                    deserializer.deserializeList(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                        val col0 = mutableListOf<AdvancedEventSelector>()
                        while (hasNextElement()) {
                            // JSON null elements are consumed and dropped rather than added. For
                            // example, [a, null, b] yields a two-element list [a, b].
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
                // The timestamp is read as a string of epoch seconds. For example, "60" becomes
                // one minute after the epoch.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                EVENTDATASTOREARN_DESCRIPTOR.index -> builder.eventDataStoreArn = deserializeString()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                MULTIREGIONENABLED_DESCRIPTOR.index -> builder.multiRegionEnabled = deserializeBoolean()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                ORGANIZATIONENABLED_DESCRIPTOR.index -> builder.organizationEnabled = deserializeBoolean()
                RETENTIONPERIOD_DESCRIPTOR.index -> builder.retentionPeriod = deserializeInt()
                // The status string is converted through EventDataStoreStatus.fromValue rather
                // than stored raw.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { EventDataStoreStatus.fromValue(it) }
                TAGSLIST_DESCRIPTOR.index -> builder.tagsList =
                    deserializer.deserializeList(TAGSLIST_DESCRIPTOR) {
                        val col0 = mutableListOf<Tag>()
                        while (hasNextElement()) {
                            // Null tags are dropped the same way as null selectors, so the list
                            // can be shorter than the JSON array.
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
                // This uses the same epoch-seconds string form as CreatedTimestamp.
                UPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.updatedTimestamp = deserializeString().let { Instant.fromEpochSeconds(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
