/*
 * Holds one page of import summaries and the token for the next page. Both fields stay null unless
 * set on the Builder that invoke configures, and this type has no copy.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A page of imports. */
public class ListImportsResponse private constructor(builder: Builder) {
    public val imports: List<ImportsListItem>? = builder.imports
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListImportsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var imports: List<ImportsListItem>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListImportsResponse = ListImportsResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
