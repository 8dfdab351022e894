/*
 * Converts delivery status strings into nine named singleton objects. Any other string is kept in
 * SdkUnknown, so no received value is lost. fromValue parses, value turns each case back into its
 * string, and values() lists the named cases in declaration order.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The delivery status of query results. Unknown wire values are kept in SdkUnknown. */
public sealed class DeliveryStatus {
    public abstract val value: String

    public data object Success : DeliveryStatus() { override val value: String = "SUCCESS" }
    public data object Failed : DeliveryStatus() { override val value: String = "FAILED" }
    public data object FailedSigningFile : DeliveryStatus() { override val value: String = "FAILED_SIGNING_FILE" }
    public data object Pending : DeliveryStatus() { override val value: String = "PENDING" }
    public data object ResourceNotFound : DeliveryStatus() { override val value: String = "RESOURCE_NOT_FOUND" }
    public data object AccessDenied : DeliveryStatus() { override val value: String = "ACCESS_DENIED" }
    public data object AccessDeniedSigningFile : DeliveryStatus() { override val value: String = "ACCESS_DENIED_SIGNING_FILE" }
    public data object Cancelled : DeliveryStatus() { override val value: String = "CANCELLED" }
    /**
     * Unknown is a named case for the literal string "UNKNOWN". It is not the same as SdkUnknown,
     * which holds strings that match none of the nine cases.
     */
    public data object Unknown : DeliveryStatus() { override val value: String = "UNKNOWN" }

    public data class SdkUnknown(override val value: String) : DeliveryStatus()

    public companion object {
        /**
         * The match is exact and case-sensitive. "FAILED_SIGNING_FILE" gives FailedSigningFile,
         * while "Failed" gives SdkUnknown("Failed") rather than Failed.
         */
        public fun fromValue(value: String): DeliveryStatus = when (value) {
            "SUCCESS" -> Success
            "FAILED" -> Failed
            "FAILED_SIGNING_FILE" -> FailedSigningFile
            "PENDING" -> Pending
            "RESOURCE_NOT_FOUND" -> ResourceNotFound
            "ACCESS_DENIED" -> AccessDenied
            "ACCESS_DENIED_SIGNING_FILE" -> AccessDeniedSigningFile
            "CANCELLED" -> Cancelled
            "UNKNOWN" -> Unknown
            else -> SdkUnknown(value)
        }

        /**
         * Holds nine entries. Unknown is included and SdkUnknown is not.
         */
        public fun values(): List<DeliveryStatus> = listOf(Success, Failed, FailedSigningFile, Pending, ResourceNotFound, AccessDenied, AccessDeniedSigningFile, Cancelled, Unknown)
    }
}
