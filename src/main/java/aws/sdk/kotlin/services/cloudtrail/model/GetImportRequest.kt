/*
 * Carries the single optional import ID of a read request, built by running a DSL block on a new
 * Builder and then calling build.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Names the import to read. */
public class GetImportRequest private constructor(builder: Builder) {
    public val importId: String? = builder.importId

    public companion object {
        /**
         * Example: GetImportRequest { importId = "abc" } gives importId "abc"; an empty block
         * gives null, and nothing here rejects that.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetImportRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var importId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetImportRequest = GetImportRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
