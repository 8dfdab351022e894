/*
 * Turns query status strings into six singleton objects through fromValue. Each object's value
 * returns the same string, so parsing and writing round-trip.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The status of a query. Unknown wire values are kept in SdkUnknown. */
public sealed class QueryStatus {
    public abstract val value: String

    public data object Queued : QueryStatus() { override val value: String = "QUEUED" }
    public data object Running : QueryStatus() { override val value: String = "RUNNING" }
    public data object Finished : QueryStatus() { override val value: String = "FINISHED" }
    public data object Failed : QueryStatus() { override val value: String = "FAILED" }
    public data object Cancelled : QueryStatus() { override val value: String = "CANCELLED" }
    public data object TimedOut : QueryStatus() { override val value: String = "TIMED_OUT" }

    /**
     * Equal strings give equal SdkUnknown instances.
     */
    public data class SdkUnknown(override val value: String) : QueryStatus()

    public companion object {
        /**
         * Matching is exact and case-sensitive: "TIMED_OUT" returns TimedOut, while "timed_out"
         * returns SdkUnknown("timed_out").
         */
        public fun fromValue(value: String): QueryStatus = when (value) {
            "QUEUED" -> Queued
            "RUNNING" -> Running
            "FINISHED" -> Finished
            "FAILED" -> Failed
            "CANCELLED" -> Cancelled
            "TIMED_OUT" -> TimedOut
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the six named statuses. SdkUnknown never appears here because its values are
         * open-ended.
         */
        public fun values(): List<QueryStatus> = listOf(Queued, Running, Finished, Failed, Cancelled, TimedOut)
    }
}
