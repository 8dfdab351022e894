/*
 * Pairs an Insights type with the event categories it applies to; both are nullable and copied
 * from the Builder when built.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** An Insights type to log, and for which event categories. */
public class InsightSelector private constructor(builder: Builder) {
    public val eventCategories: List<SourceEventCategory>? = builder.eventCategories
    /**
     * Typed value; a type the client does not know arrives as InsightType.SdkUnknown holding the
     * raw string.
     */
    public val insightType: InsightType? = builder.insightType

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): InsightSelector = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * A null list and an empty list are distinct values; nothing here requires any categories.
         */
        public var eventCategories: List<SourceEventCategory>? = null
        public var insightType: InsightType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): InsightSelector = InsightSelector(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
