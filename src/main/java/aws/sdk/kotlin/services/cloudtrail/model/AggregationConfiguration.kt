/*
 * Pairs an event category with the templates to aggregate for it; built through a lambda on the
 * Builder, with both values null unless set.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Which aggregated events are delivered for an event category. */
public class AggregationConfiguration private constructor(builder: Builder) {
    public val templates: List<Template>? = builder.templates
    /**
     * AggregationEventCategory.fromValue gives Data for "Data" and SdkUnknown holding the string
     * for anything else.
     */
    public val eventCategory: AggregationEventCategory? = builder.eventCategory

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): AggregationConfiguration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var templates: List<Template>? = null
        public var eventCategory: AggregationEventCategory? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): AggregationConfiguration = AggregationConfiguration(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
