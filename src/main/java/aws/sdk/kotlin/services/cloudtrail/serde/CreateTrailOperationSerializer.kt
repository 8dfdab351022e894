/*
 * Builds the HTTP request for CreateTrail: a POST to "/" whose body is the JSON object that
 * serializeCreateTrailOperationBody writes from the request's non-null members. serialize calls
 * the body function first and wraps its bytes as the body. It then adds the awsJson 1.1
 * Content-Type unless the body is empty or a Content-Type is already set. Neither function keeps
 * state; the field descriptors are rebuilt on each call.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.CreateTrailRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class CreateTrailOperationSerializer : HttpSerializer.NonStreaming<CreateTrailRequest> {
    override fun serialize(context: ExecutionContext, input: CreateTrailRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed and takes no labels or query values from the input, so all request
            // data travels in the body.
            path.encoded = "/"
        }

        val payload = serializeCreateTrailOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing leaves any Content-Type already on the builder untouched, and an Empty body
        // gets none at all.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        
        return builder
    }
}

/**
 * Keys are written in the order of the let calls inside serializeStruct, not the order the
 * descriptors are declared. A request whose members are all null produces an object with no keys.
 */
internal fun serializeCreateTrailOperationBody(context: ExecutionContext, input: CreateTrailRequest): ByteArray {
    val serializer = JsonSerializer()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val S3BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3BucketName"))
    val S3KEYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3KeyPrefix"))
    val SNSTOPICNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SnsTopicName"))
    val INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IncludeGlobalServiceEvents"))
    val ISMULTIREGIONTRAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsMultiRegionTrail"))
    // The request uses the key EnableLogFileValidation, while the response parser reads
    // LogFileValidationEnabled, so the two names must not be unified.
    val ENABLELOGFILEVALIDATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("EnableLogFileValidation"))
    val CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudWatchLogsLogGroupArn"))
    val CLOUDWATCHLOGSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudWatchLogsRoleArn"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val ISORGANIZATIONTRAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsOrganizationTrail"))
    val TAGSLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagsList"))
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
        field(TAGSLIST_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out of the body rather than sent as JSON null.
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.s3BucketName?.let { field(S3BUCKETNAME_DESCRIPTOR, it) }
        input.s3KeyPrefix?.let { field(S3KEYPREFIX_DESCRIPTOR, it) }
        input.snsTopicName?.let { field(SNSTOPICNAME_DESCRIPTOR, it) }
        input.includeGlobalServiceEvents?.let { field(INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR, it) }
        input.isMultiRegionTrail?.let { field(ISMULTIREGIONTRAIL_DESCRIPTOR, it) }
        input.enableLogFileValidation?.let { field(ENABLELOGFILEVALIDATION_DESCRIPTOR, it) }
        input.cloudWatchLogsLogGroupArn?.let { field(CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR, it) }
        input.cloudWatchLogsRoleArn?.let { field(CLOUDWATCHLOGSROLEARN_DESCRIPTOR, it) }
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        input.isOrganizationTrail?.let { field(ISORGANIZATIONTRAIL_DESCRIPTOR, it) }
        // A null tagsList omits the key, but an empty list still writes TagsList as an empty JSON
        // array. Each tag is written as a nested object by serializeTagDocument.
        input.tagsList?.let {
            listField(TAGSLIST_DESCRIPTOR) {
                for (elemTag0 in it) {
                    serializeSdkSerializable(asSdkSerializable(elemTag0, ::serializeTagDocument))
                }
            }
        }
    }
    // The returned bytes become the HTTP body in serialize.
    return serializer.toByteArray()
}
