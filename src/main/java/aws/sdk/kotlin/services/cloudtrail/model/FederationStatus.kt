/*
 * Parses federation status strings into four named singletons and keeps any unmatched string in
 * SdkUnknown. Each case can be written back through value, and values() lists the four named
 * cases.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The Lake query federation status of an event data store. Unknown wire values are kept in SdkUnknown. */
public sealed class FederationStatus {
    public abstract val value: String

    public data object Enabling : FederationStatus() { override val value: String = "ENABLING" }
    /**
     * This is a different type from EventDataStoreStatus.Enabled, although both carry the string
     * "ENABLED".
     */
    public data object Enabled : FederationStatus() { override val value: String = "ENABLED" }
    public data object Disabling : FederationStatus() { override val value: String = "DISABLING" }
    public data object Disabled : FederationStatus() { override val value: String = "DISABLED" }

    public data class SdkUnknown(override val value: String) : FederationStatus()

    public companion object {
        /**
         * The match is case-sensitive. "DISABLING" gives Disabling, while "Disabled" gives
         * SdkUnknown("Disabled") rather than Disabled.
         */
        public fun fromValue(value: String): FederationStatus = when (value) {
            "ENABLING" -> Enabling
            "ENABLED" -> Enabled
            "DISABLING" -> Disabling
            "DISABLED" -> Disabled
            else -> SdkUnknown(value)
        }

        /**
         * Four named entries. SdkUnknown is not included.
         */
        public fun values(): List<FederationStatus> = listOf(Enabling, Enabled, Disabling, Disabled)
    }
}
