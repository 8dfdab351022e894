/*
 * Holds the inputs for a sample-query search as a read-only object. Callers pass a block to the
 * companion invoke, which runs it on a fresh Builder and calls build(). The private constructor
 * then takes each Builder field as it stands.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A search phrase to match against sample queries. */
public class SearchSampleQueriesRequest private constructor(builder: Builder) {
    /**
     * No range check is made here, so any Int, or null, is carried into the request unchanged.
     */
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val searchPhrase: String? = builder.searchPhrase

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): SearchSampleQueriesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var searchPhrase: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SearchSampleQueriesRequest = SearchSampleQueriesRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
