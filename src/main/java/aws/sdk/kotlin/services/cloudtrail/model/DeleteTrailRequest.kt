/*
 * Request model holding one nullable trail name string. The companion invoke applies a DSL block
 * to a new Builder and build copies the field.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Deletes a trail, by name or ARN. */
public class DeleteTrailRequest private constructor(builder: Builder) {
    /**
     * Null if the block does not set it. Nothing here validates the string.
     */
    public val name: String? = builder.name

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteTrailRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteTrailRequest = DeleteTrailRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
