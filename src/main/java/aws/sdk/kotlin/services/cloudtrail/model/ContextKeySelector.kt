/*
 * A context key condition pairing a Type with a list of values, built by applying a lambda to its
 * Builder.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Selects context keys to include in events. */
public class ContextKeySelector private constructor(builder: Builder) {
    public val type: Type? = builder.type
    /**
     * A property, so it coexists with Any.equals: selector.equals is this list, while
     * selector.equals(x) still compares objects.
     */
    public val equals: List<String>? = builder.equals

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ContextKeySelector = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var type: Type? = null
        public var equals: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ContextKeySelector = ContextKeySelector(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
