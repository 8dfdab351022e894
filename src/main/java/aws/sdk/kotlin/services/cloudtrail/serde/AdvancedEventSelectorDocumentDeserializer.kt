/*
 * Reads AdvancedEventSelector values and their nested AdvancedFieldSelector lists from a JSON
 * deserializer, plus a helper for arrays of strings. Each reader builds an object descriptor that
 * names the JSON keys. It then loops over findNextFieldIndex, storing each matched key into a
 * builder until the object ends. deserializeAdvancedEventSelectorDocument calls
 * deserializeAdvancedFieldSelectorDocument once per non-null list element, and that reader uses
 * deserializeStringList for its six string-list keys. deserializeContextKeySelectorDocument also
 * calls deserializeStringList.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.AdvancedFieldSelector
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** Reads an AdvancedEventSelector and its field selectors; unknown keys are skipped, null list elements dropped. */
internal fun deserializeAdvancedEventSelectorDocument(deserializer: Deserializer): AdvancedEventSelector {
    val builder = AdvancedEventSelector.Builder()
    // Descriptors are rebuilt on every call. findNextFieldIndex matches keys only against the
    // descriptors registered in OBJ_DESCRIPTOR, so a key handled below must also be listed in the
    // build block.
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val FIELDSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FieldSelectors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(FIELDSELECTORS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Runs until findNextFieldIndex returns null at the end of the object. A key seen twice
        // overwrites the earlier value.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // The list is read through the same deserializer, so each element's object is
                // consumed in place before hasNextElement is checked again.
                FIELDSELECTORS_DESCRIPTOR.index -> builder.fieldSelectors = deserializer.deserializeList(FIELDSELECTORS_DESCRIPTOR) {
                    val col0 = mutableListOf<AdvancedFieldSelector>()
                    // A JSON null element is consumed with deserializeNull and not added, so
                    // [null, {...}] yields a one-element list.
                    while (hasNextElement()) if (nextHasValue()) col0.add(deserializeAdvancedFieldSelectorDocument(deserializer)) else deserializeNull()
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys absent from the JSON leave their builder members unset; correctErrors is applied to
    // that state before build.
    builder.correctErrors()
    return builder.build()
}

/**
 * Reads one AdvancedFieldSelector: Field as a string and six operator keys as string lists,
 * skipping unknown keys. A key given as [] yields an empty list, while an absent key leaves the
 * member unset.
 */
internal fun deserializeAdvancedFieldSelectorDocument(deserializer: Deserializer): AdvancedFieldSelector {
    val builder = AdvancedFieldSelector.Builder()
    val FIELD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Field"))
    val EQUALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Equals"))
    val STARTSWITH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("StartsWith"))
    val ENDSWITH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EndsWith"))
    val NOTEQUALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("NotEquals"))
    val NOTSTARTSWITH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("NotStartsWith"))
    val NOTENDSWITH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("NotEndsWith"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FIELD_DESCRIPTOR)
        field(EQUALS_DESCRIPTOR)
        field(STARTSWITH_DESCRIPTOR)
        field(ENDSWITH_DESCRIPTOR)
        field(NOTEQUALS_DESCRIPTOR)
        field(NOTSTARTSWITH_DESCRIPTOR)
        field(NOTENDSWITH_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                FIELD_DESCRIPTOR.index -> builder.field = deserializeString()
                // Each operator list goes through the shared helper, which drops null strings.
                // Example: "Equals":["a",null,"b"] gives [a, b].
                EQUALS_DESCRIPTOR.index -> builder.equals = deserializeStringList(deserializer, EQUALS_DESCRIPTOR)
                STARTSWITH_DESCRIPTOR.index -> builder.startsWith = deserializeStringList(deserializer, STARTSWITH_DESCRIPTOR)
                ENDSWITH_DESCRIPTOR.index -> builder.endsWith = deserializeStringList(deserializer, ENDSWITH_DESCRIPTOR)
                NOTEQUALS_DESCRIPTOR.index -> builder.notEquals = deserializeStringList(deserializer, NOTEQUALS_DESCRIPTOR)
                NOTSTARTSWITH_DESCRIPTOR.index -> builder.notStartsWith = deserializeStringList(deserializer, NOTSTARTSWITH_DESCRIPTOR)
                NOTENDSWITH_DESCRIPTOR.index -> builder.notEndsWith = deserializeStringList(deserializer, NOTENDSWITH_DESCRIPTOR)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

/** Reads a JSON array of strings, dropping null elements. */
internal fun deserializeStringList(deserializer: Deserializer, descriptor: SdkFieldDescriptor): List<String> =
    deserializer.deserializeList(descriptor) {
        // Every element is consumed, whether it is kept or not, so the deserializer stays in step
        // with the array.
        val col0 = mutableListOf<String>()
        while (hasNextElement()) if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
        col0
    }
