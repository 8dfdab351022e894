/*
 * Writes a Destination as a JSON object with Type and Location keys through the serializer it is
 * given, so the object can sit inside a larger document.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.Destination
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/** Writes a channel Destination; null members are left out. */
internal fun serializeDestinationDocument(serializer: Serializer, input: Destination) {
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Location"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
    }
    // Keys are written in the order shown, Type before Location, when both are set.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum is written as the string held in its value property.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
        input.location?.let { field(LOCATION_DESCRIPTOR, it) }
    }
}
