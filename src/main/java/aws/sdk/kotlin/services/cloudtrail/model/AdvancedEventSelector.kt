/*
 * A named group of field conditions, made by applying a lambda to its Builder and reading both
 * values from it at build time.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Selects the events an event data store or trail logs, by field. */
public class AdvancedEventSelector private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val fieldSelectors: List<AdvancedFieldSelector>? = builder.fieldSelectors

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): AdvancedEventSelector = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null
        public var fieldSelectors: List<AdvancedFieldSelector>? = null

        @PublishedApi
        internal constructor()

        /**
         * Reassigning Builder properties after build does not change this object, though a list it
         * was given is the same list reference.
         */
        @PublishedApi
        internal fun build(): AdvancedEventSelector = AdvancedEventSelector(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
