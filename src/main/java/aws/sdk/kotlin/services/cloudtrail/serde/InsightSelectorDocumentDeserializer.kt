/*
 * Reads a JSON object into an InsightSelector, converting the EventCategories array and the
 * InsightType string into their enum types through fromValue. Keys other than these two are
 * skipped, and the loop ends when the object has no more keys.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.InsightSelector
import aws.sdk.kotlin.services.cloudtrail.model.InsightType
import aws.sdk.kotlin.services.cloudtrail.model.SourceEventCategory
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeInsightSelectorDocument(deserializer: Deserializer): InsightSelector {
    val builder = InsightSelector.Builder()
    val EVENTCATEGORIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EventCategories"))
    val INSIGHTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("InsightType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EVENTCATEGORIES_DESCRIPTOR)
        field(INSIGHTTYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The list is assigned as a whole, so if the EventCategories key appears twice,
                // only the last array is kept.
                EVENTCATEGORIES_DESCRIPTOR.index -> builder.eventCategories =
                    deserializer.deserializeList(EVENTCATEGORIES_DESCRIPTOR) {
                        val col0 = ArrayList<SourceEventCategory>()
                        while (hasNextElement()) {
                            // A JSON null inside the array is rejected with a
                            // DeserializationException rather than added, so the resulting list
                            // never holds nulls.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'EventCategories'.")
                            }
                            // Each element is read as a string and converted with
                            // SourceEventCategory.fromValue before it is appended, which keeps the
                            // array's order.
                            val el0 = deserializeString().let { SourceEventCategory.fromValue(it) }
                            col0.add(el0)
                        }
                        col0
                    }
                INSIGHTTYPE_DESCRIPTOR.index -> builder.insightType = deserializeString().let { InsightType.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
