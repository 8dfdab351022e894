/*
 * Immutable channel description with six nullable fields. It is created by the companion invoke,
 * which runs a DSL block on a Builder and copies each field once into the new object.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A channel as GetChannel reports it. */
public class GetChannelResponse private constructor(builder: Builder) {
    public val channelArn: String? = builder.channelArn
    public val name: String? = builder.name
    /**
     * source is a plain String, unlike the typed sourceConfig that follows it.
     */
    public val source: String? = builder.source
    public val sourceConfig: SourceConfig? = builder.sourceConfig
    /**
     * Each Destination pairs a DestinationType with a location. Null and an empty list are
     * distinct states here.
     */
    public val destinations: List<Destination>? = builder.destinations
    public val ingestionStatus: IngestionStatus? = builder.ingestionStatus

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetChannelResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var channelArn: String? = null
        public var name: String? = null
        public var source: String? = null
        public var sourceConfig: SourceConfig? = null
        public var destinations: List<Destination>? = null
        public var ingestionStatus: IngestionStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetChannelResponse = GetChannelResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
