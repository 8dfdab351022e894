/*
 * Writes an AggregationConfiguration as a JSON object using the keys Templates and EventCategory,
 * the same names that deserializeAggregationConfigurationDocument reads.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AggregationConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/** Writes an AggregationConfiguration; enums as their wire strings. */
internal fun serializeAggregationConfigurationDocument(serializer: Serializer, input: AggregationConfiguration) {
    val TEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Templates"))
    val EVENTCATEGORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EventCategory"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TEMPLATES_DESCRIPTOR)
        field(EVENTCATEGORY_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list omits the key, and an empty list writes []. Each template goes out as its
        // value string, in list order.
        input.templates?.let { listField(TEMPLATES_DESCRIPTOR) { for (el0 in it) serializeString(el0.value) } }
        // A null category omits the key.
        input.eventCategory?.let { field(EVENTCATEGORY_DESCRIPTOR, it.value) }
    }
}
