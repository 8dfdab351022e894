package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Metadata about a query, including its statistics and status. If the query results were delivered to an S3 bucket, the response also provides the S3 URI and the delivery status.
 */
public class DescribeQueryResponse private constructor(builder: Builder) {
    /**
     * The URI for the S3 bucket where CloudTrail delivered query results, if the query results were delivered to S3.
     */
    public val deliveryS3Uri: kotlin.String? = builder.deliveryS3Uri

    /**
     * The status of delivering the query results to an S3 bucket.
     */
    public val deliveryStatus: aws.sdk.kotlin.services.cloudtrail.model.DeliveryStatus? = builder.deliveryStatus

    /**
     * The error message returned if a query failed.
     */
    public val errorMessage: kotlin.String? = builder.errorMessage

    /**
     * The Account ID of the event data store owner.
     */
    public val eventDataStoreOwnerAccountId: kotlin.String? = builder.eventDataStoreOwnerAccountId

    /**
     * The natural language prompt used to generate the query.
     */
    public val prompt: kotlin.String? = builder.prompt

    /**
     * The ID of the query.
     */
    public val queryId: kotlin.String? = builder.queryId

    /**
     * Statistics about the query.
     */
    public val queryStatistics: aws.sdk.kotlin.services.cloudtrail.model.QueryStatisticsForDescribeQuery? = builder.queryStatistics

    /**
     * The status of the query.
     */
    public val queryStatus: aws.sdk.kotlin.services.cloudtrail.model.QueryStatus? = builder.queryStatus

    /**
     * The SQL string of the query.
     */
    public val queryString: kotlin.String? = builder.queryString

    public companion object {
        /**
         * Builds through a fresh Builder, so any field the block leaves unset stays null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryResponse = Builder().apply(block).build()
    }

    /**
     * Fields are listed in declaration order, separated by commas, with no comma after the last
     * one.
     */
    override fun toString(): kotlin.String = buildString {
        append("DescribeQueryResponse(")
        append("deliveryS3Uri=$deliveryS3Uri,")
        append("deliveryStatus=$deliveryStatus,")
        append("errorMessage=$errorMessage,")
        append("eventDataStoreOwnerAccountId=$eventDataStoreOwnerAccountId,")
        append("prompt=$prompt,")
        append("queryId=$queryId,")
        append("queryStatistics=$queryStatistics,")
        append("queryStatus=$queryStatus,")
        append("queryString=$queryString")
        append(")")
    }

    /**
     * A null field adds 0, and every field that equals compares feeds the hash, so equal instances
     * hash alike. With all fields null the result is 0.
     */
    override fun hashCode(): kotlin.Int {
        var result = deliveryS3Uri?.hashCode() ?: 0
        result = 31 * result + (deliveryStatus?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (eventDataStoreOwnerAccountId?.hashCode() ?: 0)
        result = 31 * result + (prompt?.hashCode() ?: 0)
        result = 31 * result + (queryId?.hashCode() ?: 0)
        result = 31 * result + (queryStatistics?.hashCode() ?: 0)
        result = 31 * result + (queryStatus?.hashCode() ?: 0)
        result = 31 * result + (queryString?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Compares exact runtime classes. The class is final, so this only rejects objects of
        // other types.
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryResponse

        if (deliveryS3Uri != other.deliveryS3Uri) return false
        if (deliveryStatus != other.deliveryStatus) return false
        if (errorMessage != other.errorMessage) return false
        if (eventDataStoreOwnerAccountId != other.eventDataStoreOwnerAccountId) return false
        if (prompt != other.prompt) return false
        if (queryId != other.queryId) return false
        if (queryStatistics != other.queryStatistics) return false
        if (queryStatus != other.queryStatus) return false
        if (queryString != other.queryString) return false

        return true
    }

    /**
     * The default empty block gives an instance equal to this one.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The URI for the S3 bucket where CloudTrail delivered query results, if the query results were delivered to S3.
         */
        public var deliveryS3Uri: kotlin.String? = null

        /**
         * The status of delivering the query results to an S3 bucket.
         */
        public var deliveryStatus: aws.sdk.kotlin.services.cloudtrail.model.DeliveryStatus? = null

        /**
         * The error message returned if a query failed.
         */
        public var errorMessage: kotlin.String? = null

        /**
         * The Account ID of the event data store owner.
         */
        public var eventDataStoreOwnerAccountId: kotlin.String? = null

        /**
         * The natural language prompt used to generate the query.
         */
        public var prompt: kotlin.String? = null

        /**
         * The ID of the query.
         */
        public var queryId: kotlin.String? = null

        /**
         * Statistics about the query.
         */
        public var queryStatistics: aws.sdk.kotlin.services.cloudtrail.model.QueryStatisticsForDescribeQuery? = null

        /**
         * The status of the query.
         */
        public var queryStatus: aws.sdk.kotlin.services.cloudtrail.model.QueryStatus? = null

        /**
         * The SQL string of the query.
         */
        public var queryString: kotlin.String? = null

        @PublishedApi
        internal constructor()

        // Starts from every field of x for copy to edit. Nested values are shared by reference,
        // not duplicated. It is published because the public inline copy calls it, and inline
        // bodies may only use public or @PublishedApi members.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryResponse) : this() {
            this.deliveryS3Uri = x.deliveryS3Uri
            this.deliveryStatus = x.deliveryStatus
            this.errorMessage = x.errorMessage
            this.eventDataStoreOwnerAccountId = x.eventDataStoreOwnerAccountId
            this.prompt = x.prompt
            this.queryId = x.queryId
            this.queryStatistics = x.queryStatistics
            this.queryStatus = x.queryStatus
            this.queryString = x.queryString
        }

        // Published for the same reason: copy is public inline and calls it.
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryResponse = aws.sdk.kotlin.services.cloudtrail.model.DescribeQueryResponse(this)

        /**
         * Builds the query statistics with the given block.
         */
        public fun queryStatistics(block: aws.sdk.kotlin.services.cloudtrail.model.QueryStatisticsForDescribeQuery.Builder.() -> kotlin.Unit) {
            // The new value is built from the block alone. Fields set on an earlier
            // queryStatistics are dropped, not merged.
            this.queryStatistics = aws.sdk.kotlin.services.cloudtrail.model.QueryStatisticsForDescribeQuery.invoke(block)
        }

        // Every field is nullable with a null default, so nothing needs correcting and the builder
        // is returned unchanged.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
