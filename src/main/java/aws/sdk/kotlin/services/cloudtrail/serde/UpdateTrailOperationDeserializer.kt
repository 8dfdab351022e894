/*
 * Turns the HTTP reply to a CloudTrail UpdateTrail call into either an UpdateTrailResponse or a
 * thrown exception. UpdateTrailOperationDeserializer checks the status first. A failed status goes
 * to throwUpdateTrailError, which parses the error code from the headers and body and picks a
 * matching exception deserializer. A successful status hands the body bytes to
 * deserializeUpdateTrailOperationBody, which fills a response builder. Both paths take the body as
 * an already-read payload array. No state is kept between calls, and field descriptors are rebuilt
 * on each body parse.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CloudTrailException
import aws.sdk.kotlin.services.cloudtrail.model.UpdateTrailResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

internal class UpdateTrailOperationDeserializer : HttpDeserializer.NonStreaming<UpdateTrailResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateTrailResponse {
        // throwUpdateTrailError returns Nothing, so past this line the status is a success and an
        // error reply never reaches the builder.
        if (!call.response.status.isSuccess()) throwUpdateTrailError(context, call, payload)
        val builder = UpdateTrailResponse.Builder()
        // A null payload leaves every builder field unset, and the empty response is still
        // corrected and built below.
        if (payload != null) deserializeUpdateTrailOperationBody(builder, payload)
        // Runs after the body is read so it sees every parsed field, and before build().
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws one of three things: a parse failure wrapped in CloudTrailException, a modeled
 * exception picked by error code, or a generic CloudTrailException for an unlisted code.
 */
internal fun throwUpdateTrailError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload was already read off the response, so it is put back as the body of a copied
    // response. The per-code deserializers and the metadata calls get this copy, not the original
    // call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Error code and message come from the original headers and the payload bytes. Any
        // exception here, such as one from a malformed body, is caught below.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The parse failure is kept as the cause, and metadata is set with null error details
        // because none could be read.
        val exception = CloudTrailException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // Codes are matched as exact, case-sensitive strings. Some differ in case from their
    // deserializer class names: NoManagementAccountSLRExistsException goes to
    // NoManagementAccountSlrExistsExceptionDeserializer, and CloudTrailARNInvalidException goes to
    // CloudTrailArnInvalidExceptionDeserializer. A new branch must therefore use the wire code.
    // Each deserializer builds its exception and returns it rather than throwing it. Any other
    // code falls to the generic CloudTrailException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "InsufficientEncryptionPolicyException" -> InsufficientEncryptionPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterCombinationException" -> InvalidParameterCombinationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TrailNotProvidedException" -> TrailNotProvidedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidEventSelectorsException" -> InvalidEventSelectorsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsKeyNotFoundException" -> KmsKeyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientS3BucketPolicyException" -> InsufficientS3BucketPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidS3PrefixException" -> InvalidS3PrefixExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailInvalidClientTokenIdException" -> CloudTrailInvalidClientTokenIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientDependencyServiceAccessPermissionException" -> InsufficientDependencyServiceAccessPermissionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NoManagementAccountSLRExistsException" -> NoManagementAccountSlrExistsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidHomeRegionException" -> InvalidHomeRegionExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TrailNotFoundException" -> TrailNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientSnsTopicPolicyException" -> InsufficientSnsTopicPolicyExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsKeyDisabledException" -> KmsKeyDisabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidTrailNameException" -> InvalidTrailNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidKmsKeyIdException" -> InvalidKmsKeyIdExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCloudWatchLogsLogGroupArnException" -> InvalidCloudWatchLogsLogGroupArnExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailARNInvalidException" -> CloudTrailArnInvalidExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidS3BucketNameException" -> InvalidS3BucketNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidSnsTopicNameException" -> InvalidSnsTopicNameExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudWatchLogsDeliveryUnavailableException" -> CloudWatchLogsDeliveryUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "KmsException" -> KmsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "S3BucketDoesNotExistException" -> S3BucketDoesNotExistExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidCloudWatchLogsRoleArnException" -> InvalidCloudWatchLogsRoleArnExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotOrganizationMasterAccountException" -> NotOrganizationMasterAccountExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationsNotInUseException" -> OrganizationsNotInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "CloudTrailAccessNotEnabledException" -> CloudTrailAccessNotEnabledExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OrganizationNotInAllFeaturesModeException" -> OrganizationNotInAllFeaturesModeExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "OperationNotPermittedException" -> OperationNotPermittedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperationException" -> UnsupportedOperationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> CloudTrailException(errorDetails.message)
    }

    // Metadata is set on every exception reaching this point, modeled or generic, before the
    // single throw.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeUpdateTrailOperationBody(builder: UpdateTrailResponse.Builder, payload: ByteArray) {
    // Field descriptors are local and rebuilt on each call, and each one pairs a JSON key with the
    // kind of value expected there.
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
    // A descriptor must be registered here for findNextFieldIndex to report its index. One used in
    // the when below but left out of this list would never match, and its key would be skipped.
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

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Trace for {"Name":"t1","Extra":5,"IsMultiRegionTrail":true}. Name sets builder.name to
        // "t1". Extra matches no descriptor and is skipped. IsMultiRegionTrail sets
        // builder.multiRegionTrail to true. The end of the object then yields null and leaves the
        // loop.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR.index -> builder.cloudWatchLogsLogGroupArn = deserializeString()
                CLOUDWATCHLOGSROLEARN_DESCRIPTOR.index -> builder.cloudWatchLogsRoleArn = deserializeString()
                INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR.index -> builder.includeGlobalServiceEvents = deserializeBoolean()
                // The wire key IsMultiRegionTrail maps to builder.multiRegionTrail, and
                // IsOrganizationTrail on the next line maps to organizationTrail, so the Is prefix
                // is dropped on the builder side.
                ISMULTIREGIONTRAIL_DESCRIPTOR.index -> builder.multiRegionTrail = deserializeBoolean()
                ISORGANIZATIONTRAIL_DESCRIPTOR.index -> builder.organizationTrail = deserializeBoolean()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                // The response reads LogFileValidationEnabled, while the request side writes
                // EnableLogFileValidation.
                LOGFILEVALIDATIONENABLED_DESCRIPTOR.index -> builder.logFileValidationEnabled = deserializeBoolean()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                S3BUCKETNAME_DESCRIPTOR.index -> builder.s3BucketName = deserializeString()
                S3KEYPREFIX_DESCRIPTOR.index -> builder.s3KeyPrefix = deserializeString()
                SNSTOPICARN_DESCRIPTOR.index -> builder.snsTopicArn = deserializeString()
                SNSTOPICNAME_DESCRIPTOR.index -> builder.snsTopicName = deserializeString()
                TRAILARN_DESCRIPTOR.index -> builder.trailArn = deserializeString()
                // null means the object has no more fields, and without the labeled break the
                // while(true) would not end.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
