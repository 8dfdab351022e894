/*
 * Returns a trail ARN and the Insights selector list as two nullable, read-only properties set
 * once from a Builder.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The trail and the Insights selectors it now has. */
public class PutInsightSelectorsResponse private constructor(builder: Builder) {
    public val trailArn: String? = builder.trailArn
    /**
     * Holds the builder's list reference as is, so an unset list stays null rather than becoming
     * empty.
     */
    public val insightSelectors: List<InsightSelector>? = builder.insightSelectors

    public companion object {
        /**
         * Example: PutInsightSelectorsResponse { trailArn = "a" } gives trailArn "a" and
         * insightSelectors null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): PutInsightSelectorsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var trailArn: String? = null
        public var insightSelectors: List<InsightSelector>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PutInsightSelectorsResponse = PutInsightSelectorsResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
