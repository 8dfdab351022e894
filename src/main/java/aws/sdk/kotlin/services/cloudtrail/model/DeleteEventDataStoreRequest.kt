/*
 * Request model with a single nullable event data store string. It is filled by a DSL block run on
 * a new Builder inside the companion invoke, then copied into an immutable object.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Deletes an event data store, by ARN or ID. */
public class DeleteEventDataStoreRequest private constructor(builder: Builder) {
    /**
     * Null when unset. No format or presence check happens at this point.
     */
    public val eventDataStore: String? = builder.eventDataStore

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteEventDataStoreRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var eventDataStore: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteEventDataStoreRequest = DeleteEventDataStoreRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
