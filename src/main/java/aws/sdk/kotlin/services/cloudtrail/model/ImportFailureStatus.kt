/*
 * Maps import failure status strings to typed values. fromValue does an exact, case-sensitive
 * match, so "RETRY" gives Retry while "retry" gives SdkUnknown("retry").
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The status of one import failure. Unknown wire values are kept in SdkUnknown. */
public sealed class ImportFailureStatus {
    public abstract val value: String

    public data object Failed : ImportFailureStatus() { override val value: String = "FAILED" }
    public data object Retry : ImportFailureStatus() { override val value: String = "RETRY" }
    public data object Succeeded : ImportFailureStatus() { override val value: String = "SUCCEEDED" }

    /**
     * A data class, so two SdkUnknown values are equal when their strings match;
     * SdkUnknown("FAILED") built by hand is still not equal to Failed.
     */
    public data class SdkUnknown(override val value: String) : ImportFailureStatus()

    public companion object {
        public fun fromValue(value: String): ImportFailureStatus = when (value) {
            "FAILED" -> Failed
            "RETRY" -> Retry
            "SUCCEEDED" -> Succeeded
            else -> SdkUnknown(value)
        }

        /**
         * Lists the three known values only; SdkUnknown is never among them.
         */
        public fun values(): List<ImportFailureStatus> = listOf(Failed, Retry, Succeeded)
    }
}
