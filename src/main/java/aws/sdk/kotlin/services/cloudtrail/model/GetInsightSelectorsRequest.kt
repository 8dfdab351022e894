/*
 * Names the trail or event data store whose Insights selectors to read; both are optional and
 * filled through the DSL builder.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Asks for the Insights selectors of a trail or event data store. */
public class GetInsightSelectorsRequest private constructor(builder: Builder) {
    public val trailName: String? = builder.trailName
    public val eventDataStore: String? = builder.eventDataStore

    public companion object {
        /**
         * Example: GetInsightSelectorsRequest { eventDataStore = "s" } gives trailName null and
         * eventDataStore "s"; no check here stops both from being set or both from being null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetInsightSelectorsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var trailName: String? = null
        public var eventDataStore: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetInsightSelectorsRequest = GetInsightSelectorsRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
