/*
 * Records a channel's most recent ingestion attempt and most recent success, each as an event ID
 * and a time, plus the latest error code. All five properties are nullable and copied from the
 * Builder once.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** The latest ingestion attempt and success of a channel. */
public class IngestionStatus private constructor(builder: Builder) {
    /**
     * The attempt fields and the success fields are set independently; when the latest attempt
     * failed they can name different events.
     */
    public val latestIngestionAttemptEventId: String? = builder.latestIngestionAttemptEventId
    public val latestIngestionAttemptTime: Instant? = builder.latestIngestionAttemptTime
    /**
     * Free-form string, not a typed value; null when the builder never set it.
     */
    public val latestIngestionErrorCode: String? = builder.latestIngestionErrorCode
    public val latestIngestionSuccessEventId: String? = builder.latestIngestionSuccessEventId
    public val latestIngestionSuccessTime: Instant? = builder.latestIngestionSuccessTime

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): IngestionStatus = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var latestIngestionAttemptEventId: String? = null
        public var latestIngestionAttemptTime: Instant? = null
        public var latestIngestionErrorCode: String? = null
        public var latestIngestionSuccessEventId: String? = null
        public var latestIngestionSuccessTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): IngestionStatus = IngestionStatus(this)

        /**
         * Returns this same builder with no field changed, so unset fields stay null.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
