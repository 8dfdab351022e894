/*
 * Request model holding one nullable channel string. The companion invoke applies a DSL block to a
 * new Builder, and build copies the field into an immutable instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Names the channel to delete, by ARN or ID. */
public class DeleteChannelRequest private constructor(builder: Builder) {
    /**
     * Stays null if the block never sets it. Nothing here checks that a value was given.
     */
    public val channel: String? = builder.channel

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteChannelRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var channel: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteChannelRequest = DeleteChannelRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
