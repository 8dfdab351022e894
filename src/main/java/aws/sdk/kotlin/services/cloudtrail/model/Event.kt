/*
 * Immutable record of one event with nine nullable fields. It is built through the companion
 * invoke, which runs a DSL block on a Builder and copies every field during construction.
 * Reassigning a builder property after build does not change the event.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/** An event returned by LookupEvents or ListInsightsData. */
public class Event private constructor(builder: Builder) {
    public val eventId: String? = builder.eventId
    public val eventName: String? = builder.eventName
    /**
     * readOnly is a String, not a Boolean, so whatever text is set is kept as it is.
     */
    public val readOnly: String? = builder.readOnly
    public val accessKeyId: String? = builder.accessKeyId
    /**
     * Uses the smithy runtime Instant type rather than a JVM time class.
     */
    public val eventTime: Instant? = builder.eventTime
    public val eventSource: String? = builder.eventSource
    public val username: String? = builder.username
    public val resources: List<Resource>? = builder.resources
    /**
     * A single string. Nothing here parses or checks its contents.
     */
    public val cloudTrailEvent: String? = builder.cloudTrailEvent

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Event = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var eventId: String? = null
        public var eventName: String? = null
        public var readOnly: String? = null
        public var accessKeyId: String? = null
        public var eventTime: Instant? = null
        public var eventSource: String? = null
        public var username: String? = null
        public var resources: List<Resource>? = null
        public var cloudTrailEvent: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Event = Event(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
