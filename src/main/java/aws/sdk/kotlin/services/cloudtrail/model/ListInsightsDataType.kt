/*
 * Maps wire strings to a closed set of Insights data types, with SdkUnknown keeping any string
 * outside that set so parsing never fails. toString returns the raw value only for known types.
 */
package aws.sdk.kotlin.services.cloudtrail.model

public sealed class ListInsightsDataType {
    public abstract val value: String

    public object InsightsEvents : ListInsightsDataType() {
        override val value: String = "InsightsEvents"

        override fun toString(): String = value
    }

    public data class SdkUnknown(override val value: String) : ListInsightsDataType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * The match is exact and case-sensitive, so "insightsevents" becomes
         * SdkUnknown("insightsevents").
         */
        public fun fromValue(`value`: String): ListInsightsDataType = when (value) {
                "InsightsEvents" -> InsightsEvents
                else -> SdkUnknown(value)
            }

        public fun values(): List<ListInsightsDataType> = values

        /**
         * Lists only the known objects and never includes SdkUnknown values.
         */
        private val values: List<ListInsightsDataType> by lazy {
            listOf(
                InsightsEvents,
            )
        }
    }
}
