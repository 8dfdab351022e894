/*
 * Writes AdvancedEventSelector and AdvancedFieldSelector values as JSON objects, using the same
 * key names as the readers for these types. The selector writer emits Name, then FieldSelectors,
 * and hands each element to serializeAdvancedFieldSelectorDocument through asSdkSerializable so
 * that it is written as a nested object. The field-selector writer emits Field and six string-list
 * keys in a fixed order, skipping null members.
 */
package aws.sdk.kotlin.services.cloudtrail.serde

import aws.sdk.kotlin.services.cloudtrail.model.AdvancedEventSelector
import aws.sdk.kotlin.services.cloudtrail.model.AdvancedFieldSelector
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/** Writes an AdvancedEventSelector and its field selectors; null members are left out. */
internal fun serializeAdvancedEventSelectorDocument(serializer: Serializer, input: AdvancedEventSelector) {
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val FIELDSELECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FieldSelectors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(FIELDSELECTORS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // An empty list still writes "FieldSelectors":[]. Elements keep their list order.
        input.fieldSelectors?.let { listField(FIELDSELECTORS_DESCRIPTOR) { for (el0 in it) serializeSdkSerializable(asSdkSerializable(el0, ::serializeAdvancedFieldSelectorDocument)) } }
    }
}

/**
 * Writes one AdvancedFieldSelector with keys in the order of the statements below. Example: Field
 * "f" with equals ["x"] and every other member null gives {"Field":"f","Equals":["x"]}.
 */
internal fun serializeAdvancedFieldSelectorDocument(serializer: Serializer, input: AdvancedFieldSelector) {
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
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.field?.let { field(FIELD_DESCRIPTOR, it) }
        // Each string is written as given; nothing here checks one operator's values against
        // another's. An empty list writes [].
        input.equals?.let { listField(EQUALS_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
        input.startsWith?.let { listField(STARTSWITH_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
        input.endsWith?.let { listField(ENDSWITH_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
        input.notEquals?.let { listField(NOTEQUALS_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
        input.notStartsWith?.let { listField(NOTSTARTSWITH_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
        input.notEndsWith?.let { listField(NOTENDSWITH_DESCRIPTOR) { for (el0 in it) serializeString(el0) } }
    }
}
