/*
 * Maps import status strings to typed values. fromValue matches each of the five known strings
 * exactly and wraps anything else in SdkUnknown, so a status added by the service later does not
 * fail to parse.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The status of an import. Unknown wire values are kept in SdkUnknown. */
public sealed class ImportStatus {
    public abstract val value: String

    public data object Initializing : ImportStatus() { override val value: String = "INITIALIZING" }
    /**
     * The wire string has an underscore: fromValue("IN_PROGRESS") gives InProgress, but
     * "INPROGRESS" gives SdkUnknown("INPROGRESS").
     */
    public data object InProgress : ImportStatus() { override val value: String = "IN_PROGRESS" }
    public data object Failed : ImportStatus() { override val value: String = "FAILED" }
    public data object Stopped : ImportStatus() { override val value: String = "STOPPED" }
    public data object Completed : ImportStatus() { override val value: String = "COMPLETED" }

    /**
     * Equality goes by the wrapped string, so two SdkUnknown values holding the same text compare
     * equal.
     */
    public data class SdkUnknown(override val value: String) : ImportStatus()

    public companion object {
        public fun fromValue(value: String): ImportStatus = when (value) {
            "INITIALIZING" -> Initializing
            "IN_PROGRESS" -> InProgress
            "FAILED" -> Failed
            "STOPPED" -> Stopped
            "COMPLETED" -> Completed
            else -> SdkUnknown(value)
        }

        /**
         * Lists the five known statuses in declaration order; SdkUnknown is not included.
         */
        public fun values(): List<ImportStatus> = listOf(Initializing, InProgress, Failed, Stopped, Completed)
    }
}
