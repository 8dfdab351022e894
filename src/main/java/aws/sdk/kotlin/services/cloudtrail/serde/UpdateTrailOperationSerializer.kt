/*
 * Builds the HTTP request for a CloudTrail UpdateTrail call from an UpdateTrailRequest.
 * UpdateTrailOperationSerializer sets a POST to the root path and takes its body from
 * serializeUpdateTrailOperationBody, which writes the request's non-null members as one JSON
 * object. The Content-Type header is added only when that body is not empty.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.UpdateTrailRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateTrailOperationSerializer : HttpSerializer.NonStreaming<UpdateTrailRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateTrailRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every request field goes in the JSON body, and nothing is carried in the path or query.
        builder.url.path.encoded = "/"
        val payload = serializeUpdateTrailOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder and adds this one only if
            // none is there.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * The request's key set differs from the response's. It has no TrailARN or SnsTopicARN key, and it
 * writes EnableLogFileValidation where the response reads LogFileValidationEnabled.
 */
internal fun serializeUpdateTrailOperationBody(context: ExecutionContext, input: UpdateTrailRequest): ByteArray {
    val serializer = JsonSerializer()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val S3BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3BucketName"))
    val S3KEYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3KeyPrefix"))
    val SNSTOPICNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SnsTopicName"))
    val INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IncludeGlobalServiceEvents"))
    val ISMULTIREGIONTRAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsMultiRegionTrail"))
    val ENABLELOGFILEVALIDATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("EnableLogFileValidation"))
    val CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudWatchLogsLogGroupArn"))
    val CLOUDWATCHLOGSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudWatchLogsRoleArn"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val ISORGANIZATIONTRAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsOrganizationTrail"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(S3BUCKETNAME_DESCRIPTOR)
        field(S3KEYPREFIX_DESCRIPTOR)
        field(SNSTOPICNAME_DESCRIPTOR)
        field(INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR)
        field(ISMULTIREGIONTRAIL_DESCRIPTOR)
        field(ENABLELOGFILEVALIDATION_DESCRIPTOR)
        field(CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR)
        field(CLOUDWATCHLOGSROLEARN_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(ISORGANIZATIONTRAIL_DESCRIPTOR)
    }
    // Keys are written in the order the block calls field. So input with only name "t1" and
    // isMultiRegionTrail true gives {"Name":"t1","IsMultiRegionTrail":true}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out, so UpdateTrail changes only what the caller set.
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.s3BucketName?.let { field(S3BUCKETNAME_DESCRIPTOR, it) }
        input.s3KeyPrefix?.let { field(S3KEYPREFIX_DESCRIPTOR, it) }
        input.snsTopicName?.let { field(SNSTOPICNAME_DESCRIPTOR, it) }
        // Boolean members are skipped only when null, so an explicit false is still sent and can
        // turn a setting off.
        input.includeGlobalServiceEvents?.let { field(INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR, it) }
        input.isMultiRegionTrail?.let { field(ISMULTIREGIONTRAIL_DESCRIPTOR, it) }
        input.enableLogFileValidation?.let { field(ENABLELOGFILEVALIDATION_DESCRIPTOR, it) }
        input.cloudWatchLogsLogGroupArn?.let { field(CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR, it) }
        input.cloudWatchLogsRoleArn?.let { field(CLOUDWATCHLOGSROLEARN_DESCRIPTOR, it) }
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        input.isOrganizationTrail?.let { field(ISORGANIZATIONTRAIL_DESCRIPTOR, it) }
    }
    // Returns the finished JSON bytes, which serialize wraps as the request body.
    return serializer.toByteArray()
}
