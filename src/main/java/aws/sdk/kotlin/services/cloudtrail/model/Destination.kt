/*
 * Pairs a DestinationType with a location string. The companion invoke runs a DSL block on a new
 * Builder, and build copies both fields into an immutable instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Where a channel delivers events. */
public class Destination private constructor(builder: Builder) {
    /**
     * Can hold DestinationType.SdkUnknown when the type string is outside the two named cases.
     */
    public val type: DestinationType? = builder.type
    public val location: String? = builder.location

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Destination = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var type: DestinationType? = null
        public var location: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Destination = Destination(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
