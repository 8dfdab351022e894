/*
 * Collects a trail name, an event data store and an Insights selector list into an immutable
 * request built from a Builder lambda.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Sets the Insights selectors of a trail or event data store. */
public class PutInsightSelectorsRequest private constructor(builder: Builder) {
    public val trailName: String? = builder.trailName
    /**
     * Both trailName and eventDataStore are optional here, and building succeeds whether one, both
     * or neither is set.
     */
    public val eventDataStore: String? = builder.eventDataStore
    public val insightSelectors: List<InsightSelector>? = builder.insightSelectors

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): PutInsightSelectorsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var trailName: String? = null
        public var eventDataStore: String? = null
        public var insightSelectors: List<InsightSelector>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PutInsightSelectorsRequest = PutInsightSelectorsRequest(this)

        /**
         * Returns the builder untouched, so no field is adjusted before build.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
