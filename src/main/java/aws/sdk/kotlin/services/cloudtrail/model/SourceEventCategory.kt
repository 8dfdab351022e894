/*
 * Closed set of event-category values with two known cases plus SdkUnknown, which keeps any
 * unrecognized string instead of failing. fromValue maps a wire string to a case, and values lists
 * only the known cases.
 */
package aws.sdk.kotlin.services.cloudtrail.model

public sealed class SourceEventCategory {
    public abstract val value: kotlin.String

    public object Data : aws.sdk.kotlin.services.cloudtrail.model.SourceEventCategory() {
        override val value: kotlin.String = "Data"

        override fun toString(): kotlin.String = "Data"
    }

    public object Management : aws.sdk.kotlin.services.cloudtrail.model.SourceEventCategory() {
        override val value: kotlin.String = "Management"

        override fun toString(): kotlin.String = "Management"
    }

    public data class SdkUnknown(override val value: kotlin.String) : aws.sdk.kotlin.services.cloudtrail.model.SourceEventCategory() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * The match is exact and case-sensitive. "Data" gives Data, but "data" gives
         * SdkUnknown("data").
         */
        public fun fromValue(value: kotlin.String): aws.sdk.kotlin.services.cloudtrail.model.SourceEventCategory = when (value) {
            "Data" -> Data
            "Management" -> Management
            else -> SdkUnknown(value)
        }

        public fun values(): kotlin.collections.List<aws.sdk.kotlin.services.cloudtrail.model.SourceEventCategory> = values

        /**
         * The lazy delegate builds this list once, on the first values() call. SdkUnknown
         * instances are never part of it.
         */
        private val values: kotlin.collections.List<aws.sdk.kotlin.services.cloudtrail.model.SourceEventCategory> by lazy {
            listOf(
                Data,
                Management,
            )
        }
    }
}
