/*
 * Maps event data store billing mode strings to two known objects, with SdkUnknown keeping any
 * other string so it is not lost.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The billing mode of an event data store. Unknown wire values are kept in SdkUnknown. */
public sealed class BillingMode {
    public abstract val value: String

    public data object ExtendableRetentionPricing : BillingMode() { override val value: String = "EXTENDABLE_RETENTION_PRICING" }
    public data object FixedRetentionPricing : BillingMode() { override val value: String = "FIXED_RETENTION_PRICING" }

    public data class SdkUnknown(override val value: String) : BillingMode()

    public companion object {
        /**
         * Matching is exact and case-sensitive: "FIXED_RETENTION_PRICING" gives
         * FixedRetentionPricing, but "fixed_retention_pricing" gives SdkUnknown with that text.
         */
        public fun fromValue(value: String): BillingMode = when (value) {
            "EXTENDABLE_RETENTION_PRICING" -> ExtendableRetentionPricing
            "FIXED_RETENTION_PRICING" -> FixedRetentionPricing
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the two known modes, never SdkUnknown.
         */
        public fun values(): List<BillingMode> = listOf(ExtendableRetentionPricing, FixedRetentionPricing)
    }
}
