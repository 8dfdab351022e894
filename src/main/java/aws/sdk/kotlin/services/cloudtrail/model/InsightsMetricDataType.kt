/*
 * Maps metric data type strings to typed values with an exact, case-sensitive match. Any other
 * string, such as "fillwithzeros", becomes SdkUnknown.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** How ListInsightsMetricData fills time periods without events. Unknown wire values are kept in SdkUnknown. */
public sealed class InsightsMetricDataType {
    public abstract val value: String

    public data object FillWithZeros : InsightsMetricDataType() { override val value: String = "FillWithZeros" }
    public data object NonZeroData : InsightsMetricDataType() { override val value: String = "NonZeroData" }

    /**
     * Keeps the raw string of an unknown value so it can be read back through value.
     */
    public data class SdkUnknown(override val value: String) : InsightsMetricDataType()

    public companion object {
        public fun fromValue(value: String): InsightsMetricDataType = when (value) {
            "FillWithZeros" -> FillWithZeros
            "NonZeroData" -> NonZeroData
            else -> SdkUnknown(value)
        }

        /**
         * Lists FillWithZeros then NonZeroData; SdkUnknown is not included.
         */
        public fun values(): List<InsightsMetricDataType> = listOf(FillWithZeros, NonZeroData)
    }
}
