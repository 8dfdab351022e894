/*
 * Holds the trail ARN and both selector lists as read-only properties, each taken by reference
 * from the Builder when build runs.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The trail and the selectors it now has. */
public class PutEventSelectorsResponse private constructor(builder: Builder) {
    /**
     * Null when the builder's trailArn was never set, because no default value is filled in.
     */
    public val trailArn: String? = builder.trailArn
    public val eventSelectors: List<EventSelector>? = builder.eventSelectors
    public val advancedEventSelectors: List<AdvancedEventSelector>? = builder.advancedEventSelectors

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): PutEventSelectorsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var trailArn: String? = null
        public var eventSelectors: List<EventSelector>? = null
        /**
         * Null means the property was not set, which differs from an empty list.
         */
        public var advancedEventSelectors: List<AdvancedEventSelector>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PutEventSelectorsResponse = PutEventSelectorsResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
