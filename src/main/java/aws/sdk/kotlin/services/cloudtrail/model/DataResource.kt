/*
 * Immutable holder for a resource type and a list of values. It is built only through the
 * companion invoke, which runs a DSL block on a new Builder and copies both fields into the
 * instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The resources whose data events a trail logs. */
public class DataResource private constructor(builder: Builder) {
    public val type: String? = builder.type
    public val values: List<String>? = builder.values

    public companion object {
        /**
         * Any field the block leaves unset stays null in the built object.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DataResource = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var type: String? = null
        public var values: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DataResource = DataResource(this)

        /**
         * Returns this builder with no fields changed.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
