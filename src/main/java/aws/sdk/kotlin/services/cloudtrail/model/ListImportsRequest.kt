/*
 * Carries the optional filters and paging values for listing imports. A request cannot change once
 * built. invoke fills a blank Builder, while copy seeds a Builder from this request, so a caller
 * can change one field, such as nextToken, and keep the rest.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Filters and paging for ListImports. */
public class ListImportsRequest private constructor(builder: Builder) {
    public val destination: String? = builder.destination
    public val importStatus: ImportStatus? = builder.importStatus
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListImportsRequest = Builder().apply(block).build()
    }

    public fun copy(block: Builder.() -> kotlin.Unit = {}): ListImportsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var destination: String? = null
        public var importStatus: ImportStatus? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        // Copies all four fields; a field added to the class but not here would be reset to null
        // by copy.
        @PublishedApi
        internal constructor(x: ListImportsRequest) : this() {
            destination = x.destination
            importStatus = x.importStatus
            maxResults = x.maxResults
            nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListImportsRequest = ListImportsRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
