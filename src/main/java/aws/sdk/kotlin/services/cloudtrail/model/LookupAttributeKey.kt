/*
 * Converts between wire strings and a closed set of eight lookup keys, and keeps any other string
 * in SdkUnknown.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The attribute that a LookupEvents lookup matches. Unknown wire values are kept in SdkUnknown. */
public sealed class LookupAttributeKey {
    public abstract val value: String

    /**
     * Each object's value is exactly its wire string, so fromValue(EventId.value) returns EventId.
     */
    public data object EventId : LookupAttributeKey() { override val value: String = "EventId" }
    public data object EventName : LookupAttributeKey() { override val value: String = "EventName" }
    public data object ReadOnly : LookupAttributeKey() { override val value: String = "ReadOnly" }
    public data object Username : LookupAttributeKey() { override val value: String = "Username" }
    public data object ResourceType : LookupAttributeKey() { override val value: String = "ResourceType" }
    public data object ResourceName : LookupAttributeKey() { override val value: String = "ResourceName" }
    public data object EventSource : LookupAttributeKey() { override val value: String = "EventSource" }
    public data object AccessKeyId : LookupAttributeKey() { override val value: String = "AccessKeyId" }

    /**
     * A data class, so two SdkUnknown values with the same string are equal.
     */
    public data class SdkUnknown(override val value: String) : LookupAttributeKey()

    public companion object {
        /**
         * Matching is exact and case-sensitive: "Username" gives Username, but "UserName" gives
         * SdkUnknown("UserName").
         */
        public fun fromValue(value: String): LookupAttributeKey = when (value) {
            "EventId" -> EventId
            "EventName" -> EventName
            "ReadOnly" -> ReadOnly
            "Username" -> Username
            "ResourceType" -> ResourceType
            "ResourceName" -> ResourceName
            "EventSource" -> EventSource
            "AccessKeyId" -> AccessKeyId
            else -> SdkUnknown(value)
        }

        /**
         * Returns the eight known keys in declaration order and never an SdkUnknown.
         */
        public fun values(): List<LookupAttributeKey> = listOf(EventId, EventName, ReadOnly, Username, ResourceType, ResourceName, EventSource, AccessKeyId)
    }
}
