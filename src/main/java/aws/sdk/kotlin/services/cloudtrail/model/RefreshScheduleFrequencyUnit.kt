/*
 * Parses frequency unit strings into two singleton objects and returns the original string from
 * each value.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The unit of a dashboard refresh frequency. Unknown wire values are kept in SdkUnknown. */
public sealed class RefreshScheduleFrequencyUnit {
    public abstract val value: String

    public data object Hours : RefreshScheduleFrequencyUnit() { override val value: String = "HOURS" }
    public data object Days : RefreshScheduleFrequencyUnit() { override val value: String = "DAYS" }

    public data class SdkUnknown(override val value: String) : RefreshScheduleFrequencyUnit()

    public companion object {
        /**
         * Exact match only: "DAYS" gives Days, but "Days" falls through to SdkUnknown("Days").
         */
        public fun fromValue(value: String): RefreshScheduleFrequencyUnit = when (value) {
            "HOURS" -> Hours
            "DAYS" -> Days
            else -> SdkUnknown(value)
        }

        /**
         * Returns the two known units and leaves SdkUnknown out.
         */
        public fun values(): List<RefreshScheduleFrequencyUnit> = listOf(Hours, Days)
    }
}
