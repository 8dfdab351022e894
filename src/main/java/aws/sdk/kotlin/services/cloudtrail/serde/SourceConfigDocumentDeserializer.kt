/*
 * Reads a JSON object into a SourceConfig, including a list of advanced event selectors that
 * deserializeAdvancedEventSelectorDocument parses one element at a time. Keys are matched through
 * the object descriptor and written into a builder, and unknown keys are skipped. Once the object
 * ends, correctErrors is called on the builder and then it is built.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.SourceConfig
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSourceConfigDocument(deserializer: Deserializer): SourceConfig {
    
    val ADVANCEDEVENTSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AdvancedEventSelectors"))
    val APPLYTOALLREGIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ApplyToAllRegions"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(ADVANCEDEVENTSELECTORS_DESCRIPTOR)
        field(APPLYTOALLREGIONS_DESCRIPTOR)
    }
    
    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        val builder = SourceConfig.Builder()
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The list is read through the same deserializer, so each element is consumed in
                // place. For example, [{...},{...}] gives a two-item list in the order the items
                // were sent.
                ADVANCEDEVENTSELECTORS_DESCRIPTOR.index -> builder.advancedEventSelectors = deserializer.deserializeList(ADVANCEDEVENTSELECTORS_DESCRIPTOR) {
                        val col0 = mutableListOf<AdvancedEventSelector>()
                        while (hasNextElement()) {
                            // A null element raises an exception instead of being added, so the
                            // list never holds nulls. For example, [{...}, null] fails on the
                            // second item.
                            val el0 = if (nextHasValue()) {
                                deserializeAdvancedEventSelectorDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'AdvancedEventSelectors'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                // When the ApplyToAllRegions key is absent, this branch never runs and the field
                // stays unset on the builder.
                APPLYTOALLREGIONS_DESCRIPTOR.index -> builder.applyToAllRegions = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
        builder.correctErrors()
        builder.build()
    }
}
