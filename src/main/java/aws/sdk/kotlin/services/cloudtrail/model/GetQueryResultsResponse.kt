/*
 * Carries one page of query results with the query's status, statistics, error message and the
 * token for the next page. Paging works by copying nextToken into the next GetQueryResultsRequest
 * until it comes back null.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A page of query result rows, with the query status and statistics. */
public class GetQueryResultsResponse private constructor(builder: Builder) {
    public val errorMessage: String? = builder.errorMessage
    /**
     * A null nextToken here means the response gives no further page to request.
     */
    public val nextToken: String? = builder.nextToken
    /**
     * Three levels of nesting: the outer list holds rows, each row is a list, and each entry of a
     * row is a map from String to String. An empty outer list is a different case from null.
     */
    public val queryResultRows: List<List<Map<String, String>>>? = builder.queryResultRows
    public val queryStatistics: QueryStatistics? = builder.queryStatistics
    /**
     * Read errorMessage together with this status; both are nullable and set independently.
     */
    public val queryStatus: QueryStatus? = builder.queryStatus

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetQueryResultsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var errorMessage: String? = null
        public var nextToken: String? = null
        public var queryResultRows: List<List<Map<String, String>>>? = null
        public var queryStatistics: QueryStatistics? = null
        public var queryStatus: QueryStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetQueryResultsResponse = GetQueryResultsResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
