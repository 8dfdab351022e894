/*
 * Names the query whose result rows to read, plus paging inputs: maxQueryResults caps the page
 * size and nextToken resumes after an earlier page. All four fields are nullable and copied from
 * the Builder when the request is built.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Names the query whose result rows to read, one page at a time. */
public class GetQueryResultsRequest private constructor(builder: Builder) {
    public val eventDataStore: String? = builder.eventDataStore
    /**
     * Nullable Int with no range check here; a zero or negative value is passed on as is.
     */
    public val maxQueryResults: Int? = builder.maxQueryResults
    /**
     * Take this from GetQueryResultsResponse.nextToken to ask for the page after the one just
     * read; leave it null to ask for the first page.
     */
    public val nextToken: String? = builder.nextToken
    public val queryId: String? = builder.queryId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetQueryResultsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var eventDataStore: String? = null
        public var maxQueryResults: Int? = null
        public var nextToken: String? = null
        public var queryId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetQueryResultsRequest = GetQueryResultsRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
