package aws.sdk.kotlin.services.cloudtrail.model

/** The event category that LookupEvents returns. Unknown wire values are kept in SdkUnknown. */
public sealed class EventCategory {
    public abstract val value: String

    public data object Insight : EventCategory() { override val value: String = "insight" }

    public data class SdkUnknown(override val value: String) : EventCategory()

    public companion object {
        /**
         * Only lowercase "insight" matches. "INSIGHT" or any other string becomes SdkUnknown,
         * unlike the upper-case values of the other enums here.
         */
        public fun fromValue(value: String): EventCategory = when (value) {
            "insight" -> Insight
            else -> SdkUnknown(value)
        }

        public fun values(): List<EventCategory> = listOf(Insight)
    }
}
