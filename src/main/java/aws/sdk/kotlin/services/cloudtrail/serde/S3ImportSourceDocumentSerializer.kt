/*
 * Writes an S3ImportSource as a JSON object onto a serializer the caller supplies. It uses the
 * same three key names that deserializeS3ImportSourceDocument reads.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.S3ImportSource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/** Writes an S3ImportSource; null members are left out. */
internal fun serializeS3ImportSourceDocument(serializer: Serializer, input: S3ImportSource) {
    val S3LOCATIONURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3LocationUri"))
    val S3BUCKETREGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3BucketRegion"))
    val S3BUCKETACCESSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3BucketAccessRoleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(S3LOCATIONURI_DESCRIPTOR)
        field(S3BUCKETREGION_DESCRIPTOR)
        field(S3BUCKETACCESSROLEARN_DESCRIPTOR)
    }
    // Keys are written in the order of the let calls below. An input with only a region set
    // produces an object holding just S3BucketRegion, and an input with all three null gives an
    // object with no keys.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.s3LocationUri?.let { field(S3LOCATIONURI_DESCRIPTOR, it) }
        input.s3BucketRegion?.let { field(S3BUCKETREGION_DESCRIPTOR, it) }
        input.s3BucketAccessRoleArn?.let { field(S3BUCKETACCESSROLEARN_DESCRIPTOR, it) }
    }
}
