/*
 * Input for createChannel: a name, a source, destinations and tags, each read from the Builder at
 * build time and null when unset.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Sends a new channel: its name, source, destinations and tags. */
public class CreateChannelRequest private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val source: String? = builder.source
    public val destinations: List<Destination>? = builder.destinations
    /**
     * Named tags here, but tagsList in AddTagsRequest and CreateTrailRequest, so code copying tags
     * between them has to map the name.
     */
    public val tags: List<Tag>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): CreateChannelRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null
        public var source: String? = null
        public var destinations: List<Destination>? = null
        public var tags: List<Tag>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateChannelRequest = CreateChannelRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
