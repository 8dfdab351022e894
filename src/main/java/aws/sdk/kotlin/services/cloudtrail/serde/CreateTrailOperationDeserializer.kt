/*
 * Turns the HTTP result of a CreateTrail call into a CreateTrailResponse, or throws. deserialize
 * checks the status first, and a failure goes to throwCreateTrailError, which never returns, so
 * the rest of deserialize runs only on success. On success a fresh builder is filled by
 * deserializeCreateTrailOperationBody when a payload is present, then correctErrors and build run.
 * The error path reads an error code from the headers and payload, picks the matching per-error
 * deserializer or falls back to a plain CloudTrailException, attaches error metadata and throws.
 * No state survives between calls, because builders, descriptors and deserializers are all created
 * fresh on each call.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.CreateTrailResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class CreateTrailOperationDeserializer : HttpDeserializer.NonStreaming<CreateTrailResponse> {
    /**
     * The payload is the body bytes already read from the response. On a success status a null
     * payload is not an error: it yields a response whose fields keep the builder's defaults.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateTrailResponse {
        val response = call.response

        // A non-success status goes to throwCreateTrailError before the body is parsed.
        if (!response.status.isSuccess()) {
            // Because this returns Nothing, control never comes back here. A success status with
            // malformed JSON does not come here; the exception from the body parser propagates out
            // of deserialize uncaught.
            throwCreateTrailError(context, call, payload)
        }

        val builder = CreateTrailResponse.Builder()

        if (payload != null) {
            deserializeCreateTrailOperationBody(builder, payload)
        }

        // This runs whether or not a payload was parsed, so it also sees an empty builder. Keep it
        // after the body parse so that it sees the parsed values before build runs.
        builder.correctErrors()

        return builder.build()
    }
}

/** Always throws: the typed exception for a known error code, else a CloudTrailException. */
internal fun throwCreateTrailError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt to carry the already-read payload, and a copy of the call holds it.
    // The error deserializers and setAseErrorMetadata receive this wrapped call or response
    // instead of the original.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The error code and message come from the headers together with the payload. Any
        // exception thrown while parsing them, such as one from an unreadable body, is caught
        // below and replaced.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The parse failure is kept as the cause, so the underlying error is not lost behind this
        // generic message.
        val exception = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        // Parsing failed, so there are no error details to attach and null is passed; only
        // metadata from the wrapped response goes onto the exception.
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }
    // Codes are matched as exact, case-sensitive strings. Each branch's deserialize returns an
    // exception object, which is thrown below rather than inside the branch. For example, a code
    // of "ThrottlingException" yields the throttling exception. Any code not listed here,
    // including one that is absent, reaches else and becomes a CloudTrailException that carries
    // only the parsed message.
    val exception = when (errorDetails.code) {
        "CloudTrailAccessNotEnabledException" -> CloudTrailAccessNotEnabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailInvalidClientTokenIdException" -> CloudTrailInvalidClientTokenIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudWatchLogsDeliveryUnavailableException" -> CloudWatchLogsDeliveryUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientEncryptionPolicyException" -> InsufficientEncryptionPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientS3BucketPolicyException" -> InsufficientS3BucketPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientSnsTopicPolicyException" -> InsufficientSnsTopicPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCloudWatchLogsLogGroupArnException" -> InvalidCloudWatchLogsLogGroupArnExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCloudWatchLogsRoleArnException" -> InvalidCloudWatchLogsRoleArnExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidKmsKeyIdException" -> InvalidKmsKeyIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterCombinationException" -> InvalidParameterCombinationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidS3BucketNameException" -> InvalidS3BucketNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidS3PrefixException" -> InvalidS3PrefixExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidSnsTopicNameException" -> InvalidSnsTopicNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTagParameterException" -> InvalidTagParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsException" -> KmsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsKeyDisabledException" -> KmsKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsKeyNotFoundException" -> KmsKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationNotInAllFeaturesModeException" -> OrganizationNotInAllFeaturesModeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationsNotInUseException" -> OrganizationsNotInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "S3BucketDoesNotExistException" -> S3BucketDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TagsLimitExceededException" -> TagsLimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TrailNotProvidedException" -> TrailNotProvidedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }
    // Metadata is attached to every exception chosen above, the else fallback included, using the
    // wrapped response and the parsed details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Fills the builder from the JSON object in payload. Each key found is matched to a field
 * descriptor, and its value is read as the string or boolean that the descriptor declares.
 */
internal fun deserializeCreateTrailOperationBody(builder: CreateTrailResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudWatchLogsLogGroupArn"))
    val CLOUDWATCHLOGSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudWatchLogsRoleArn"))
    val INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IncludeGlobalServiceEvents"))
    val ISMULTIREGIONTRAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsMultiRegionTrail"))
    val ISORGANIZATIONTRAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsOrganizationTrail"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val LOGFILEVALIDATIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("LogFileValidationEnabled"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val S3BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3BucketName"))
    val S3KEYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3KeyPrefix"))
    val SNSTOPICARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SnsTopicARN"))
    val SNSTOPICNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SnsTopicName"))
    val TRAILARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailARN"))
    // The loop below matches on each descriptor's index, so a descriptor tested there must also be
    // registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR)
        field(CLOUDWATCHLOGSROLEARN_DESCRIPTOR)
        field(INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR)
        field(ISMULTIREGIONTRAIL_DESCRIPTOR)
        field(ISORGANIZATIONTRAIL_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(LOGFILEVALIDATIONENABLED_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(S3BUCKETNAME_DESCRIPTOR)
        field(S3KEYPREFIX_DESCRIPTOR)
        field(SNSTOPICARN_DESCRIPTOR)
        field(SNSTOPICNAME_DESCRIPTOR)
        field(TRAILARN_DESCRIPTOR)
    }
    // findNextFieldIndex moves through the object's keys one at a time. If a key appears twice,
    // the later value overwrites the earlier one in the builder.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR.index -> builder.cloudWatchLogsLogGroupArn = deserializeString()
                CLOUDWATCHLOGSROLEARN_DESCRIPTOR.index -> builder.cloudWatchLogsRoleArn = deserializeString()
                INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR.index -> builder.includeGlobalServiceEvents = deserializeBoolean()
                // The JSON key IsMultiRegionTrail lands in builder.multiRegionTrail, and
                // IsOrganizationTrail on the next line lands in organizationTrail.
                ISMULTIREGIONTRAIL_DESCRIPTOR.index -> builder.multiRegionTrail = deserializeBoolean()
                ISORGANIZATIONTRAIL_DESCRIPTOR.index -> builder.organizationTrail = deserializeBoolean()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                // The response key is LogFileValidationEnabled, unlike the EnableLogFileValidation
                // key the request serializer writes.
                LOGFILEVALIDATIONENABLED_DESCRIPTOR.index -> builder.logFileValidationEnabled = deserializeBoolean()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                S3BUCKETNAME_DESCRIPTOR.index -> builder.s3BucketName = deserializeString()
                S3KEYPREFIX_DESCRIPTOR.index -> builder.s3KeyPrefix = deserializeString()
                SNSTOPICARN_DESCRIPTOR.index -> builder.snsTopicArn = deserializeString()
                SNSTOPICNAME_DESCRIPTOR.index -> builder.snsTopicName = deserializeString()
                TRAILARN_DESCRIPTOR.index -> builder.trailArn = deserializeString()
                // A null index means the object has no more keys. Keys with no descriptor fall to
                // skipValue, so unknown fields are consumed and ignored instead of failing the
                // parse.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
