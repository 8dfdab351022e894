/*
 * Holds an immutable pair of optional strings, name and type, copied from a Builder at
 * construction time.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A partition key of a federated event data store. */
public class PartitionKey private constructor(builder: Builder) {
    /**
     * Read once at construction, so reassigning builder.name afterwards does not change an already
     * built PartitionKey.
     */
    public val name: String? = builder.name
    public val type: String? = builder.type

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): PartitionKey = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null
        public var type: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PartitionKey = PartitionKey(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
