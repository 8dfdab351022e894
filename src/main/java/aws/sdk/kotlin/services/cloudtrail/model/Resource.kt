/*
 * Holds a resource type and resource name as two optional strings, copied from a Builder during
 * construction.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A resource named by an event. */
public class Resource private constructor(builder: Builder) {
    /**
     * A free-form string, and nothing here restricts it to a fixed set of types.
     */
    public val resourceType: String? = builder.resourceType
    public val resourceName: String? = builder.resourceName

    public companion object {
        /**
         * Each call starts from a new Builder whose fields are all null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Resource = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var resourceType: String? = null
        public var resourceName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Resource = Resource(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
