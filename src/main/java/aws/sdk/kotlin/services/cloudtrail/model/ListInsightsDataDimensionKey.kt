/*
 * Maps the dimension names used in ListInsightsData requests between wire strings and typed
 * values.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** A dimension that ListInsightsData filters on. Unknown wire values are kept in SdkUnknown. */
public sealed class ListInsightsDataDimensionKey {
    public abstract val value: String

    public data object EventId : ListInsightsDataDimensionKey() { override val value: String = "EventId" }
    public data object EventName : ListInsightsDataDimensionKey() { override val value: String = "EventName" }
    public data object EventSource : ListInsightsDataDimensionKey() { override val value: String = "EventSource" }

    public data class SdkUnknown(override val value: String) : ListInsightsDataDimensionKey()

    public companion object {
        /**
         * Matching is exact and case-sensitive: "EventName" gives EventName, while "eventname" or
         * any other string gives SdkUnknown holding that string.
         */
        public fun fromValue(value: String): ListInsightsDataDimensionKey = when (value) {
            "EventId" -> EventId
            "EventName" -> EventName
            "EventSource" -> EventSource
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the three known keys and never includes SdkUnknown values.
         */
        public fun values(): List<ListInsightsDataDimensionKey> = listOf(EventId, EventName, EventSource)
    }
}
