/*
 * Returns the Insights selectors together with the ARN of the trail or the event data store they
 * belong to, each property nullable and copied from the Builder.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The Insights selectors of a trail or event data store. */
public class GetInsightSelectorsResponse private constructor(builder: Builder) {
    /**
     * Both ARN properties are nullable and independent; nothing here ensures that exactly one of
     * them is set.
     */
    public val trailArn: String? = builder.trailArn
    public val eventDataStoreArn: String? = builder.eventDataStoreArn
    /**
     * A null list and an empty list are different values here; code reading the selectors should
     * handle both.
     */
    public val insightSelectors: List<InsightSelector>? = builder.insightSelectors

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetInsightSelectorsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var trailArn: String? = null
        public var eventDataStoreArn: String? = null
        public var insightSelectors: List<InsightSelector>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetInsightSelectorsResponse = GetInsightSelectorsResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
