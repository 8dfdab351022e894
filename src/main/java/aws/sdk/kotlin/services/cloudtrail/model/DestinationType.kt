/*
 * Parses channel destination type strings into EventDataStore or AwsService. Any other string is
 * kept in SdkUnknown, and value returns the string so every case can be written back.
 */
package aws.sdk.kotlin.services.cloudtrail.model

/** The type of a channel destination. Unknown wire values are kept in SdkUnknown. */
public sealed class DestinationType {
    public abstract val value: String

    public data object EventDataStore : DestinationType() { override val value: String = "EVENT_DATA_STORE" }
    public data object AwsService : DestinationType() { override val value: String = "AWS_SERVICE" }

    public data class SdkUnknown(override val value: String) : DestinationType()

    public companion object {
        /**
         * The match is case-sensitive. "AWS_SERVICE" gives AwsService, and "aws_service" gives
         * SdkUnknown("aws_service").
         */
        public fun fromValue(value: String): DestinationType = when (value) {
            "EVENT_DATA_STORE" -> EventDataStore
            "AWS_SERVICE" -> AwsService
            else -> SdkUnknown(value)
        }

        public fun values(): List<DestinationType> = listOf(EventDataStore, AwsService)
    }
}
