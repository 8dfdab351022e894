/*
 * Maps Insights type strings to typed values. The wire strings are in mixed case and must match
 * exactly, so "apicallrateinsight" gives SdkUnknown.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The type of an Insights event. Unknown wire values are kept in SdkUnknown. */
public sealed class InsightType {
    public abstract val value: String

    public data object ApiCallRateInsight : InsightType() { override val value: String = "ApiCallRateInsight" }
    public data object ApiErrorRateInsight : InsightType() { override val value: String = "ApiErrorRateInsight" }

    /**
     * Data class equality: SdkUnknown("X") equals another SdkUnknown("X") but never equals a known
     * object.
     */
    public data class SdkUnknown(override val value: String) : InsightType()

    public companion object {
        public fun fromValue(value: String): InsightType = when (value) {
            "ApiCallRateInsight" -> ApiCallRateInsight
            "ApiErrorRateInsight" -> ApiErrorRateInsight
            else -> SdkUnknown(value)
        }

        /**
         * Returns only the two known types; SdkUnknown is left out.
         */
        public fun values(): List<InsightType> = listOf(ApiCallRateInsight, ApiErrorRateInsight)
    }
}
