/*
 * Reads a Destination object from a shared JSON deserializer, setting Type and Location on a
 * builder and finishing with correctErrors and build.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.Destination
import aws.sdk.kotlin.services.cloudtrail.model.DestinationType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads a channel Destination; unknown keys are skipped. */
internal fun deserializeDestinationDocument(deserializer: Deserializer): Destination {
    val builder = Destination.Builder()
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Location"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are read until findNextFieldIndex returns null, and a key matching neither
        // descriptor is passed over with skipValue.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Type arrives as a string and is turned into the enum by
                // DestinationType.fromValue.
                TYPE_DESCRIPTOR.index -> builder.type = DestinationType.fromValue(deserializeString())
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after every key has been read, just before the Destination is built.
    builder.correctErrors()
    return builder.build()
}
