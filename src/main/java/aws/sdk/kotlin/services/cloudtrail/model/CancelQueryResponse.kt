/*
 * Result of cancelQuery: the query id and its QueryStatus, both nullable, made through the same
 * Builder and invoke pattern as the requests.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The cancelled query and its status. */
public class CancelQueryResponse private constructor(builder: Builder) {
    public val queryId: String? = builder.queryId
    /**
     * Stays null unless the Builder set a status before build.
     */
    public val queryStatus: QueryStatus? = builder.queryStatus

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): CancelQueryResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var queryId: String? = null
        public var queryStatus: QueryStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CancelQueryResponse = CancelQueryResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
