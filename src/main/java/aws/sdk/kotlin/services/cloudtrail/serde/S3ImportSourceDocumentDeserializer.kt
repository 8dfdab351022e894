/*
 * Reads an S3ImportSource from a deserializer the caller supplies, matching three string keys,
 * then passes the builder through correctErrors before build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.S3ImportSource
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads an S3ImportSource; unknown keys are skipped. */
internal fun deserializeS3ImportSourceDocument(deserializer: Deserializer): S3ImportSource {
    val builder = S3ImportSource.Builder()
    val S3LOCATIONURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3LocationUri"))
    val S3BUCKETREGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3BucketRegion"))
    val S3BUCKETACCESSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3BucketAccessRoleArn"))
    // The order of the field calls sets each descriptor's index, which findNextFieldIndex reports
    // for a matched key. A descriptor left out of this block would never match, and its key would
    // be skipped.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(S3LOCATIONURI_DESCRIPTOR)
        field(S3BUCKETREGION_DESCRIPTOR)
        field(S3BUCKETACCESSROLEARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each match assigns, so a key repeated in the input keeps its last value. A
                // missing key leaves that property untouched by this loop.
                S3LOCATIONURI_DESCRIPTOR.index -> builder.s3LocationUri = deserializeString()
                S3BUCKETREGION_DESCRIPTOR.index -> builder.s3BucketRegion = deserializeString()
                S3BUCKETACCESSROLEARN_DESCRIPTOR.index -> builder.s3BucketAccessRoleArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
