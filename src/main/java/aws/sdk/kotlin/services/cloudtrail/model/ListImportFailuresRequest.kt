/*
 * Holds the input for listing one import's failures: an import id plus paging fields, all
 * nullable. Values are fixed at build time from a Builder. invoke starts from an empty Builder,
 * while copy starts from one seeded with an existing request.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The import whose failures to list, and paging. */
public class ListImportFailuresRequest private constructor(builder: Builder) {
    public val importId: String? = builder.importId
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListImportFailuresRequest = Builder().apply(block).build()
    }

    /**
     * With the default empty block, this returns a new request holding the same three values.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): ListImportFailuresRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var importId: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        // Each field is copied by hand, so a new property needs a line here or copy will drop it.
        @PublishedApi
        internal constructor(x: ListImportFailuresRequest) : this() {
            importId = x.importId
            maxResults = x.maxResults
            nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListImportFailuresRequest = ListImportFailuresRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
