/*
 * Maps the strings "Large" and "Standard" to singleton objects and wraps any other string in
 * SdkUnknown, so unrecognized values are kept instead of failing. fromValue matches exactly and is
 * case-sensitive, so "large" yields SdkUnknown("large").
 */
package aws.sdk.kotlin.services.cloudtrail.model

public sealed class MaxEventSize {
    public abstract val value: kotlin.String

    public object Large : aws.sdk.kotlin.services.cloudtrail.model.MaxEventSize() {
        override val value: kotlin.String = "Large"

        override fun toString(): kotlin.String = "Large"
    }

    public object Standard : aws.sdk.kotlin.services.cloudtrail.model.MaxEventSize() {
        override val value: kotlin.String = "Standard"

        override fun toString(): kotlin.String = "Standard"
    }

    /**
     * A data class, so two SdkUnknown instances holding the same string are equal.
     */
    public data class SdkUnknown(override val value: kotlin.String) : aws.sdk.kotlin.services.cloudtrail.model.MaxEventSize() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: kotlin.String): aws.sdk.kotlin.services.cloudtrail.model.MaxEventSize = when (value) {
            "Large" -> Large
            "Standard" -> Standard
            else -> SdkUnknown(value)
        }
        public fun values(): kotlin.collections.List<aws.sdk.kotlin.services.cloudtrail.model.MaxEventSize> = values
        /**
         * Holds only the known members, never SdkUnknown, and is built once on first use.
         */
        private val values: kotlin.collections.List<aws.sdk.kotlin.services.cloudtrail.model.MaxEventSize> by lazy {
            listOf(
                Large,
                Standard,
            )
        }
    }
}
