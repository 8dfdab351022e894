package aws.sdk.kotlin.services.cloudtrail.model

/** Whether an event selector logs read events, write events or both. Unknown wire values are kept in SdkUnknown. */
public sealed class ReadWriteType {
    public abstract val value: String

    public data object ReadOnly : ReadWriteType() { override val value: String = "ReadOnly" }
    public data object WriteOnly : ReadWriteType() { override val value: String = "WriteOnly" }
    public data object All : ReadWriteType() { override val value: String = "All" }

    public data class SdkUnknown(override val value: String) : ReadWriteType()

    public companion object {
        /**
         * Wire values are mixed case, so "readonly" or "READONLY" fall through to SdkUnknown
         * rather than ReadOnly.
         */
        public fun fromValue(value: String): ReadWriteType = when (value) {
            "ReadOnly" -> ReadOnly
            "WriteOnly" -> WriteOnly
            "All" -> All
            else -> SdkUnknown(value)
        }

        /**
         * Only the three known types; SdkUnknown is omitted.
         */
        public fun values(): List<ReadWriteType> = listOf(ReadOnly, WriteOnly, All)
    }
}
