/*
 * Reads an AggregationConfiguration from JSON: a Templates array and an EventCategory string, each
 * converted to its enum type with fromValue. The descriptor-driven loop stores matched keys into
 * the builder and stops at the end of the object.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AggregationConfiguration
import aws.sdk.kotlin.services.cloudtrail.model.AggregationEventCategory
import aws.sdk.kotlin.services.cloudtrail.model.Template
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads an AggregationConfiguration; unknown keys are skipped. */
internal fun deserializeAggregationConfigurationDocument(deserializer: Deserializer): AggregationConfiguration {
    val builder = AggregationConfiguration.Builder()
    val TEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Templates"))
    val EVENTCATEGORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EventCategory"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TEMPLATES_DESCRIPTOR)
        field(EVENTCATEGORY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // A Templates key seen twice replaces the earlier list rather than appending to
                // it.
                TEMPLATES_DESCRIPTOR.index -> builder.templates = deserializer.deserializeList(TEMPLATES_DESCRIPTOR) {
                    val col0 = mutableListOf<Template>()
                    // Each non-null string is converted with Template.fromValue. Null elements are
                    // consumed and dropped, so ["a", null] yields one template.
                    while (hasNextElement()) if (nextHasValue()) col0.add(Template.fromValue(deserializeString())) else deserializeNull()
                    col0
                }
                // The category is read as a plain string and then converted; what an unlisted
                // string becomes is left to fromValue.
                EVENTCATEGORY_DESCRIPTOR.index -> builder.eventCategory = AggregationEventCategory.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
