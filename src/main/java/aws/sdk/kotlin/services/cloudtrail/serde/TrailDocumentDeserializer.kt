/*
 * Reads a Trail object from a deserializer the caller supplies. Sixteen descriptors are registered
 * in OBJ_DESCRIPTOR: ten strings and six booleans. A single loop matches each incoming key to a
 * descriptor by index, assigns the decoded value to the builder and skips anything unmatched. The
 * finished builder goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.Trail
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads a Trail; unknown keys are skipped. */
internal fun deserializeTrailDocument(deserializer: Deserializer): Trail {
    val builder = Trail.Builder()
    // Each JsonSerialName is the exact wire key that is matched, and it can differ from the
    // builder property. For example, "SnsTopicARN" fills snsTopicArn and "TrailARN" fills
    // trailArn.
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val S3BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3BucketName"))
    val S3KEYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3KeyPrefix"))
    val SNSTOPICNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SnsTopicName"))
    val SNSTOPICARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SnsTopicARN"))
    val INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IncludeGlobalServiceEvents"))
    val ISMULTIREGIONTRAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsMultiRegionTrail"))
    val HOMEREGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HomeRegion"))
    val TRAILARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrailARN"))
    val LOGFILEVALIDATIONENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("LogFileValidationEnabled"))
    val CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudWatchLogsLogGroupArn"))
    val CLOUDWATCHLOGSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CloudWatchLogsRoleArn"))
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
    val HASCUSTOMEVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("HasCustomEventSelectors"))
    val HASINSIGHTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("HasInsightSelectors"))
    val ISORGANIZATIONTRAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsOrganizationTrail"))
    // The order of the field calls gives each descriptor its index. A descriptor created above but
    // not added here would never be matched, and its key would be skipped as unknown.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(S3BUCKETNAME_DESCRIPTOR)
        field(S3KEYPREFIX_DESCRIPTOR)
        field(SNSTOPICNAME_DESCRIPTOR)
        field(SNSTOPICARN_DESCRIPTOR)
        field(INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR)
        field(ISMULTIREGIONTRAIL_DESCRIPTOR)
        field(HOMEREGION_DESCRIPTOR)
        field(TRAILARN_DESCRIPTOR)
        field(LOGFILEVALIDATIONENABLED_DESCRIPTOR)
        field(CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR)
        field(CLOUDWATCHLOGSROLEARN_DESCRIPTOR)
        field(KMSKEYID_DESCRIPTOR)
        field(HASCUSTOMEVENTSELECTORS_DESCRIPTOR)
        field(HASINSIGHTSELECTORS_DESCRIPTOR)
        field(ISORGANIZATIONTRAIL_DESCRIPTOR)
    }
    // deserializeStruct opens the object described by OBJ_DESCRIPTOR and runs the loop with
    // findNextFieldIndex, the value readers and skipValue in scope.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Keys may arrive in any order. If one appears twice, the later value overwrites the
            // earlier, because each branch just assigns to the builder.
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                S3BUCKETNAME_DESCRIPTOR.index -> builder.s3BucketName = deserializeString()
                S3KEYPREFIX_DESCRIPTOR.index -> builder.s3KeyPrefix = deserializeString()
                SNSTOPICNAME_DESCRIPTOR.index -> builder.snsTopicName = deserializeString()
                SNSTOPICARN_DESCRIPTOR.index -> builder.snsTopicArn = deserializeString()
                // The six Boolean keys go through deserializeBoolean; this function does no
                // conversion from other JSON types.
                INCLUDEGLOBALSERVICEEVENTS_DESCRIPTOR.index -> builder.includeGlobalServiceEvents = deserializeBoolean()
                ISMULTIREGIONTRAIL_DESCRIPTOR.index -> builder.isMultiRegionTrail = deserializeBoolean()
                HOMEREGION_DESCRIPTOR.index -> builder.homeRegion = deserializeString()
                TRAILARN_DESCRIPTOR.index -> builder.trailArn = deserializeString()
                LOGFILEVALIDATIONENABLED_DESCRIPTOR.index -> builder.logFileValidationEnabled = deserializeBoolean()
                CLOUDWATCHLOGSLOGGROUPARN_DESCRIPTOR.index -> builder.cloudWatchLogsLogGroupArn = deserializeString()
                CLOUDWATCHLOGSROLEARN_DESCRIPTOR.index -> builder.cloudWatchLogsRoleArn = deserializeString()
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                HASCUSTOMEVENTSELECTORS_DESCRIPTOR.index -> builder.hasCustomEventSelectors = deserializeBoolean()
                HASINSIGHTSELECTORS_DESCRIPTOR.index -> builder.hasInsightSelectors = deserializeBoolean()
                ISORGANIZATIONTRAIL_DESCRIPTOR.index -> builder.isOrganizationTrail = deserializeBoolean()
                // The labeled break leaves the while loop once findNextFieldIndex reports no
                // further keys.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after the whole object is read, whether it held all sixteen keys, some of
    // them or none.
    builder.correctErrors()
    return builder.build()
}
