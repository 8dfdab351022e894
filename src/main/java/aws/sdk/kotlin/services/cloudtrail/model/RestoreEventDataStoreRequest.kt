/*
 * Wraps one optional event data store identifier in an immutable request created by running a
 * Builder lambda.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Restores an event data store that is pending deletion. */
public class RestoreEventDataStoreRequest private constructor(builder: Builder) {
    /**
     * A plain String taken by reference from the builder. It is null when unset and is not
     * validated here.
     */
    public val eventDataStore: String? = builder.eventDataStore

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RestoreEventDataStoreRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var eventDataStore: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RestoreEventDataStoreRequest = RestoreEventDataStoreRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
