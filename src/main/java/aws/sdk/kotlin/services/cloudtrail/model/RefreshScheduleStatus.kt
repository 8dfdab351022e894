/*
 * Maps enabled and disabled status strings to singleton objects, with fromValue for parsing and
 * value for the reverse direction.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** Whether a dashboard refresh schedule is enabled. Unknown wire values are kept in SdkUnknown. */
public sealed class RefreshScheduleStatus {
    public abstract val value: String

    public data object Enabled : RefreshScheduleStatus() { override val value: String = "ENABLED" }
    public data object Disabled : RefreshScheduleStatus() { override val value: String = "DISABLED" }

    public data class SdkUnknown(override val value: String) : RefreshScheduleStatus()

    public companion object {
        /**
         * "ENABLED" yields Enabled, while any other spelling, including "enabled", yields an
         * SdkUnknown holding that string.
         */
        public fun fromValue(value: String): RefreshScheduleStatus = when (value) {
            "ENABLED" -> Enabled
            "DISABLED" -> Disabled
            else -> SdkUnknown(value)
        }

        /**
         * Omits SdkUnknown, so it always has exactly two entries.
         */
        public fun values(): List<RefreshScheduleStatus> = listOf(Enabled, Disabled)
    }
}
