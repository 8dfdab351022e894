/*
 * Holds the optional trail name and event data store that identify whose event configuration to
 * read. Callers fill it through the companion invoke, which runs their block on a new Builder and
 * then builds the immutable request from it.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Asks for the event configuration of a trail or event data store. */
public class GetEventConfigurationRequest private constructor(builder: Builder) {
    public val eventDataStore: String? = builder.eventDataStore
    public val trailName: String? = builder.trailName

    public companion object {
        /**
         * Example: GetEventConfigurationRequest { trailName = "t" } gives trailName "t" and
         * eventDataStore null; no check here requires either field to be set.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetEventConfigurationRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var eventDataStore: String? = null
        public var trailName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetEventConfigurationRequest = GetEventConfigurationRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
