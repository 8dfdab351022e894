/*
 * Carries one page of sample-query search results plus the token for the next page. It is made the
 * same invoke, Builder, build() way, and every field stays null unless the block sets it.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Sample queries matching the search phrase. */
public class SearchSampleQueriesResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    /**
     * This keeps the Builder's list reference as it is, so a mutable list changed after build()
     * shows the change here too.
     */
    public val searchResults: List<SearchSampleQueriesSearchResult>? = builder.searchResults

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): SearchSampleQueriesResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var nextToken: String? = null
        public var searchResults: List<SearchSampleQueriesSearchResult>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SearchSampleQueriesResponse = SearchSampleQueriesResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
