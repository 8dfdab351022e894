/*
 * Maps dashboard status strings to five singleton objects, with SdkUnknown catching every other
 * string. fromValue parses a string, value turns each case back into its string, and values()
 * lists the named cases.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The status of a dashboard. Unknown wire values are kept in SdkUnknown. */
public sealed class DashboardStatus {
    public abstract val value: String

    public data object Creating : DashboardStatus() { override val value: String = "CREATING" }
    public data object Created : DashboardStatus() { override val value: String = "CREATED" }
    public data object Updating : DashboardStatus() { override val value: String = "UPDATING" }
    public data object Updated : DashboardStatus() { override val value: String = "UPDATED" }
    public data object Deleting : DashboardStatus() { override val value: String = "DELETING" }

    /**
     * This is a data class, so two instances built from the same string are equal. For example,
     * two calls to fromValue("ARCHIVED") give equal results.
     */
    public data class SdkUnknown(override val value: String) : DashboardStatus()

    public companion object {
        /**
         * The match is exact and case-sensitive. "CREATED" gives Created, but "created" gives
         * SdkUnknown("created").
         */
        public fun fromValue(value: String): DashboardStatus = when (value) {
            "CREATING" -> Creating
            "CREATED" -> Created
            "UPDATING" -> Updating
            "UPDATED" -> Updated
            "DELETING" -> Deleting
            else -> SdkUnknown(value)
        }

        /**
         * SdkUnknown is never in this list, only the five named objects in declaration order.
         */
        public fun values(): List<DashboardStatus> = listOf(Creating, Created, Updating, Updated, Deleting)
    }
}
