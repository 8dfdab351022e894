/*
 * Writes an InsightSelector as a JSON object, emitting InsightType as its string value and
 * EventCategories as an array holding each category's string value.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InsightSelector
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeInsightSelectorDocument(serializer: Serializer, input: InsightSelector) {
    val EVENTCATEGORIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EventCategories"))
    val INSIGHTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("InsightType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTCATEGORIES_DESCRIPTOR)
        field(INSIGHTTYPE_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // Null properties are left out of the object rather than written as JSON null, and
            // InsightType is written before EventCategories.
            input.insightType?.also { field(INSIGHTTYPE_DESCRIPTOR, it.value) }
            input.eventCategories?.also {
                listField(EVENTCATEGORIES_DESCRIPTOR) {
                    // A non-null empty list still produces the key, with an empty array.
                    for(el0 in it) {
                        serializeString(el0.value)
                    }
                }
            }
        }
        .endStruct()
}
