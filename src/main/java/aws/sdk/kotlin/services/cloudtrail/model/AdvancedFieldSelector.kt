/*
 * Describes the condition on one event field, with six optional string lists: equals, startsWith
 * and endsWith plus their negated forms. Every property is read from the Builder at build time,
 * and an unset list stays null rather than becoming empty.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** One field condition of an advanced event selector. */
public class AdvancedFieldSelector private constructor(builder: Builder) {
    public val field: String? = builder.field
    /**
     * A property, not the Any.equals function: selector.equals reads this list, while
     * selector.equals(other) still compares objects.
     */
    public val equals: List<String>? = builder.equals
    public val startsWith: List<String>? = builder.startsWith
    public val endsWith: List<String>? = builder.endsWith
    public val notEquals: List<String>? = builder.notEquals
    public val notStartsWith: List<String>? = builder.notStartsWith
    public val notEndsWith: List<String>? = builder.notEndsWith

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): AdvancedFieldSelector = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var field: String? = null
        public var equals: List<String>? = null
        public var startsWith: List<String>? = null
        public var endsWith: List<String>? = null
        public var notEquals: List<String>? = null
        public var notStartsWith: List<String>? = null
        public var notEndsWith: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): AdvancedFieldSelector = AdvancedFieldSelector(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
