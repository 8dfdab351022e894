/*
 * Bundles a trail name with two optional selector lists, captured from a Builder once the
 * companion invoke has run the caller's lambda.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Sets the event selectors or advanced event selectors of a trail. */
public class PutEventSelectorsRequest private constructor(builder: Builder) {
    public val trailName: String? = builder.trailName
    /**
     * Keeps the same list instance the builder held, with no copy made here, so later changes to a
     * mutable list passed in are visible through this property.
     */
    public val eventSelectors: List<EventSelector>? = builder.eventSelectors
    public val advancedEventSelectors: List<AdvancedEventSelector>? = builder.advancedEventSelectors

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): PutEventSelectorsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var trailName: String? = null
        public var eventSelectors: List<EventSelector>? = null
        public var advancedEventSelectors: List<AdvancedEventSelector>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PutEventSelectorsRequest = PutEventSelectorsRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
