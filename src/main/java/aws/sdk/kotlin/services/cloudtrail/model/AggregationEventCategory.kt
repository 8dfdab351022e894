package aws.sdk.kotlin.services.cloudtrail.model

/** The event category that an aggregation configuration applies to. Unknown wire values are kept in SdkUnknown. */
public sealed class AggregationEventCategory {
    public abstract val value: String

    public data object Data : AggregationEventCategory() { override val value: String = "Data" }

    public data class SdkUnknown(override val value: String) : AggregationEventCategory()

    public companion object {
        /**
         * Any string except the exact "Data" becomes SdkUnknown holding it, so this never throws.
         * For example, fromValue("Other").value is "Other".
         */
        public fun fromValue(value: String): AggregationEventCategory = when (value) {
            "Data" -> Data
            else -> SdkUnknown(value)
        }

        /**
         * Lists only known categories; SdkUnknown never appears.
         */
        public fun values(): List<AggregationEventCategory> = listOf(Data)
    }
}
