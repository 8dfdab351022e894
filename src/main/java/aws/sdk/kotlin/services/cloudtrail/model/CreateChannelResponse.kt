/*
 * Result of createChannel, repeating the request's name, source, destinations and tags and adding
 * the channel ARN; every field is nullable and read from the Builder when build runs.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The channel that CreateChannel made. */
public class CreateChannelResponse private constructor(builder: Builder) {
    /**
     * The one field with no counterpart in CreateChannelRequest.
     */
    public val channelArn: String? = builder.channelArn
    public val name: String? = builder.name
    public val source: String? = builder.source
    public val destinations: List<Destination>? = builder.destinations
    /**
     * Uses tags like the request, not the tagsList name other models use.
     */
    public val tags: List<Tag>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): CreateChannelResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var channelArn: String? = null
        public var name: String? = null
        public var source: String? = null
        public var destinations: List<Destination>? = null
        public var tags: List<Tag>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateChannelResponse = CreateChannelResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
