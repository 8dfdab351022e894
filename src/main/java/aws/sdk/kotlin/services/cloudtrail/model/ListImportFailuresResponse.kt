/*
 * Holds one page of an import's failures and the token for the next page, both nullable. It is
 * built once from a Builder through invoke and, unlike the request types, has no copy.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A page of an import's failures. */
public class ListImportFailuresResponse private constructor(builder: Builder) {
    public val failures: List<ImportFailureListItem>? = builder.failures
    /**
     * Null when the builder never set it.
     */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListImportFailuresResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var failures: List<ImportFailureListItem>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListImportFailuresResponse = ListImportFailuresResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
