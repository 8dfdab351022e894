/*
 * Parses event data store status strings into six named singletons. Any other string is kept in
 * SdkUnknown, so value can return it unchanged. fromValue is the parser, and values() lists the
 * named cases in declaration order.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The status of an event data store. Unknown wire values are kept in SdkUnknown. */
public sealed class EventDataStoreStatus {
    public abstract val value: String

    public data object Created : EventDataStoreStatus() { override val value: String = "CREATED" }
    public data object Enabled : EventDataStoreStatus() { override val value: String = "ENABLED" }
    public data object PendingDeletion : EventDataStoreStatus() { override val value: String = "PENDING_DELETION" }
    public data object StartingIngestion : EventDataStoreStatus() { override val value: String = "STARTING_INGESTION" }
    public data object StoppingIngestion : EventDataStoreStatus() { override val value: String = "STOPPING_INGESTION" }
    public data object StoppedIngestion : EventDataStoreStatus() { override val value: String = "STOPPED_INGESTION" }

    /**
     * This is a data class, so SdkUnknown("X") equals another SdkUnknown("X"). Each named case is
     * a single object.
     */
    public data class SdkUnknown(override val value: String) : EventDataStoreStatus()

    public companion object {
        /**
         * The match is exact and case-sensitive. "PENDING_DELETION" gives PendingDeletion, while
         * "pending_deletion" falls through to SdkUnknown("pending_deletion").
         */
        public fun fromValue(value: String): EventDataStoreStatus = when (value) {
            "CREATED" -> Created
            "ENABLED" -> Enabled
            "PENDING_DELETION" -> PendingDeletion
            "STARTING_INGESTION" -> StartingIngestion
            "STOPPING_INGESTION" -> StoppingIngestion
            "STOPPED_INGESTION" -> StoppedIngestion
            else -> SdkUnknown(value)
        }

        /**
         * Six entries in declaration order. SdkUnknown never appears.
         */
        public fun values(): List<EventDataStoreStatus> = listOf(Created, Enabled, PendingDeletion, StartingIngestion, StoppingIngestion, StoppedIngestion)
    }
}
