/*
 * Turns the HTTP response of the GetEventDataStore call into either a GetEventDataStoreResponse or
 * a thrown exception. The deserializer class checks the status first and sends any non-success
 * response to throwGetEventDataStoreError, which reads the error code and message, picks a
 * matching typed exception deserializer, attaches metadata and throws. On success,
 * deserializeGetEventDataStoreOperationBody reads the JSON body field by field into a response
 * builder, and the class then corrects and builds it. The builder passed from the class to the
 * body function is the only state the two share.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.BillingMode
import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.EventDataStoreStatus
import aws.sdk.kotlin.services.cloudtrail.model.FederationStatus
import aws.sdk.kotlin.services.cloudtrail.model.GetEventDataStoreResponse
import aws.sdk.kotlin.services.cloudtrail.model.PartitionKey
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Handles one non-streaming response: the whole body arrives as a byte array, or null when there
 * is none.
 */
class GetEventDataStoreOperationDeserializer : HttpDeserializer.NonStreaming<GetEventDataStoreResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetEventDataStoreResponse {
        val response = call.response
        // throwGetEventDataStoreError returns Nothing, so an error response never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwGetEventDataStoreError(context, call, payload)

        val builder = GetEventDataStoreResponse.Builder()
        
        // With a null payload every field stays at its builder default, and the response is still
        // built.
        if (payload != null) deserializeGetEventDataStoreOperationBody(builder, payload)

        // Runs after the body is read and before build, so whatever it changes on the builder
        // shows up in the built response.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Every path ends in a throw, either from a failed parse of the error body or from the selected
 * exception at the end.
 */
internal fun throwGetEventDataStoreError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The already-read bytes are set on a copy of the response, so each typed deserializer and the
    // metadata step can read the same body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // Code and message come from the response headers and JSON body together.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Codes are matched by exact string. An unlisted code falls back to a plain
    // CloudTrailException carrying only the parsed message.
    val e = when (errorDetails.code) {
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreARNInvalidException" -> EventDataStoreArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "EventDataStoreNotFoundException" -> EventDataStoreNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Applies to typed and fallback exceptions alike, using the wrapped response and the parsed
    // error details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * Reads one JSON object into the builder. Members that are absent leave their builder fields
 * untouched, and a member that appears twice is assigned twice, so the later value wins.
 */
internal fun deserializeGetEventDataStoreOperationBody(builder: GetEventDataStoreResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Each descriptor pairs a JSON member name with the kind of value expected there. They are
    // rebuilt on every call and live only for this parse.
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
    val PARTITIONKEYS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PartitionKeys"))
    val RETENTIONPERIOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RetentionPeriod"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val TERMINATIONPROTECTIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("TerminationProtectionEnabled"))
    val UPDATEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdatedTimestamp"))
    
    // The field indices matched in the loop below come from the descriptors registered here, so
    // any member read in the loop must also be registered here.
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
        field(PARTITIONKEYS_DESCRIPTOR)
        field(RETENTIONPERIOD_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TERMINATIONPROTECTIONENABLED_DESCRIPTOR)
        field(UPDATEDTIMESTAMP_DESCRIPTOR)
    }
    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex moves to the next member of the object. The loop exits only on null,
        // at the end of the object. Unknown member names hit skipValue, so extra fields from the
        // server do not break parsing.
        loop@while(true) {
            when (findNextFieldIndex()) {
                ADVANCEDEVENTSELECTORS_DESCRIPTOR.index -> builder.advancedEventSelectors = deserializer.deserializeList(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                        val col0 = mutableListOf<AdvancedEventSelector>()
                        while(hasNextElement()) {
                            // A JSON null element is rejected instead of added. For example,
                            // [{...}, null] throws on the second element, and the whole response
                            // fails.
                            val el0 = if (nextHasValue()) { deserializeAdvancedEventSelectorDocument(deserializer) }
                                else throw DeserializationException("Invalid server response, missing required field from 'AdvancedEventSelectors'.")
                            col0.add(el0)
                        }
                        col0
                    }
                // The enum is built from the raw string through fromValue.
                BILLINGMODE_DESCRIPTOR.index -> builder.billingMode = BillingMode.fromValue(deserializeString())
                // Read as a JSON number of seconds since the Unix epoch; for example, 0 is the
                // epoch itself.
                CREATEDTIMESTAMP_DESCRIPTOR.index -> builder.createdTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                EVENTDATASTOREARN_DESCRIPTOR.index -> builder.eventDataStoreArn = deserializeString()
                FEDERATIONROLEARN_DESCRIPTOR.index -> builder.federationRoleArn = deserializeString()
                FEDERATIONSTATUS_DESCRIPTOR.index -> builder.federationStatus = FederationStatus.fromValue(deserializeString())
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                MULTIREGIONENABLED_DESCRIPTOR.index -> builder.multiRegionEnabled = deserializeBoolean()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                ORGANIZATIONENABLED_DESCRIPTOR.index -> builder.organizationEnabled = deserializeBoolean()
                // Same element rule as AdvancedEventSelectors: a null entry throws a
                // DeserializationException instead of being skipped.
                PARTITIONKEYS_DESCRIPTOR.index -> builder.partitionKeys = deserializer.deserializeList(PARTITIONKEYS_DESCRIPTOR) {
                        val col0 = mutableListOf<PartitionKey>()
                        while(hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializePartitionKeyDocument(deserializer) }
                                else throw DeserializationException("Invalid server response, missing required field from 'PartitionKeys'.")
                            col0.add(el0)
                        }
                        col0
                    }
                RETENTIONPERIOD_DESCRIPTOR.index -> builder.retentionPeriod = deserializeInt()
                // Status uses the same string-to-enum path as BillingMode and FederationStatus.
                STATUS_DESCRIPTOR.index -> builder.status = EventDataStoreStatus.fromValue(deserializeString())
                TERMINATIONPROTECTIONENABLED_DESCRIPTOR.index -> builder.terminationProtectionEnabled = deserializeBoolean()
                // Uses the same epoch-seconds format as CreatedTimestamp.
                UPDATEDTIMESTAMP_DESCRIPTOR.index -> builder.updatedTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Null signals that no members remain, and the labelled break leaves the while
                // loop instead of only the when.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
