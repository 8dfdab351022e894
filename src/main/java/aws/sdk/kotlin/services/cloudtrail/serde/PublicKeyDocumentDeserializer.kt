/*
 * Reads one JSON object into a PublicKey from a Deserializer owned by the caller. It reads the key
 * bytes, two timestamps and a fingerprint string. Keys are matched through the descriptors in
 * OBJ_DESCRIPTOR and read in whatever order the object lists them.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.PublicKey
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/** Reads a PublicKey; Value is a base64 blob, the validity times epoch seconds. */
internal fun deserializePublicKeyDocument(deserializer: Deserializer): PublicKey {
    val builder = PublicKey.Builder()
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("Value"))
    // The descriptor kind is Timestamp, but the format comes only from the deserializeInstant call
    // below; changing one does not change the other.
    val VALIDITYSTARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ValidityStartTime"))
    val VALIDITYENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ValidityEndTime"))
    val FINGERPRINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Fingerprint"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(VALUE_DESCRIPTOR)
        field(VALIDITYSTARTTIME_DESCRIPTOR)
        field(VALIDITYENDTIME_DESCRIPTOR)
        field(FINGERPRINT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                VALUE_DESCRIPTOR.index -> builder.value = deserializeByteArray()
                // EPOCH_SECONDS reads a count of seconds since the Unix epoch: 0 gives the epoch
                // itself, and 90 gives a minute and a half later.
                VALIDITYSTARTTIME_DESCRIPTOR.index -> builder.validityStartTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                VALIDITYENDTIME_DESCRIPTOR.index -> builder.validityEndTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                FINGERPRINT_DESCRIPTOR.index -> builder.fingerprint = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys missing from the object leave their builder fields unset when this runs.
    builder.correctErrors()
    return builder.build()
}
