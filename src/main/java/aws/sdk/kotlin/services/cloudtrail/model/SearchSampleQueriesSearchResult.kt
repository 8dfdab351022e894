/*
 * Immutable value type for one sample-query search hit, holding a description, a name, a relevance
 * score and SQL text, each read once from a Builder when the object is constructed. Instances come
 * only from the companion invoke or from copy. Both run a DSL block against a Builder and then
 * call build, so callers never hold a half-filled object. Equality, hashing and toString all cover
 * the same four fields, so equal objects always hash alike.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A search result returned by the SearchSampleQueries operation.
 */
public class SearchSampleQueriesSearchResult private constructor(builder: Builder) {
    /**
     * The description of the search result.
     */
    public val description: kotlin.String? = builder.description

    /**
     * The name of the search result.
     */
    public val name: kotlin.String? = builder.name

    /**
     * The relevance of the search result.
     */
    public val relevance: kotlin.Float = builder.relevance

    /**
     * The SQL of a search result.
     */
    public val sql: kotlin.String? = builder.sql

    public companion object {
        /**
         * A call such as SearchSampleQueriesSearchResult { name = "x" } leaves the other fields at
         * the Builder defaults, so relevance becomes 0.0f and description and sql stay null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesSearchResult = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("SearchSampleQueriesSearchResult(")
        append("description=${description},")
        append("name=${name},")
        append("relevance=${relevance},")
        append("sql=${sql}")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // The hash starts from description, or 0 when it is null, and folds in each later field as
        // 31 * result + fieldHash, in the same field order that equals checks.
        var result = description?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (relevance.hashCode())
        result = 31 * result + (sql?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other === null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesSearchResult

        if (description != other.description) return false
        if (name != other.name) return false
        if (!(relevance.equals(other.relevance))) return false
        if (sql != other.sql) return false

        return true
    }

    /**
     * A Builder is seeded from this instance, the block runs on it and a new object is built,
     * while the original keeps its vals. For example, r.copy { relevance = 0.9f } keeps r's name,
     * description and sql and changes only relevance.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesSearchResult = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The description of the search result.
         */
        public var description: kotlin.String? = null

        /**
         * The name of the search result.
         */
        public var name: kotlin.String? = null

        /**
         * The relevance of the search result.
         */
        public var relevance: kotlin.Float = 0.0f

        /**
         * The SQL of a search result.
         */
        public var sql: kotlin.String? = null

        // @PublishedApi lets public inline code call these internal constructors. Outside callers
        // still go through invoke or copy.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesSearchResult) : this() {
            this.description = x.description
            this.name = x.name
            this.relevance = x.relevance
            this.sql = x.sql
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesSearchResult = aws.sdk.kotlin.services.cloudtrail.model.SearchSampleQueriesSearchResult(this)

        // No fields need defaulting or repair here, so the builder is returned unchanged.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
