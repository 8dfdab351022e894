/*
 * Request model with a single nullable channel string. The companion invoke applies a DSL block to
 * a new Builder, and build copies the field into an immutable instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Names the channel to read, by ARN or ID. */
public class GetChannelRequest private constructor(builder: Builder) {
    /**
     * Null if the block leaves it unset. No check happens here.
     */
    public val channel: String? = builder.channel

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetChannelRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var channel: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetChannelRequest = GetChannelRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
