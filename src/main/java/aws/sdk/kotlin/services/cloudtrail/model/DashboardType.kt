/*
 * Parses dashboard type strings into the Managed or Custom singletons. Any other string is kept in
 * SdkUnknown, and value writes it back unchanged.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The type of a dashboard. Unknown wire values are kept in SdkUnknown. */
public sealed class DashboardType {
    public abstract val value: String

    public data object Managed : DashboardType() { override val value: String = "MANAGED" }
    public data object Custom : DashboardType() { override val value: String = "CUSTOM" }

    public data class SdkUnknown(override val value: String) : DashboardType()

    public companion object {
        /**
         * The match is exact and case-sensitive. "CUSTOM" gives Custom, while "custom" gives
         * SdkUnknown("custom").
         */
        public fun fromValue(value: String): DashboardType = when (value) {
            "MANAGED" -> Managed
            "CUSTOM" -> Custom
            else -> SdkUnknown(value)
        }

        public fun values(): List<DashboardType> = listOf(Managed, Custom)
    }
}
