/*
 * Pairs a lookup key with the value to match, both nullable. It is built only through invoke and
 * its Builder and has no copy, so changing one means building a new instance.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** An attribute and value that LookupEvents matches. */
public class LookupAttribute private constructor(builder: Builder) {
    /**
     * The key is typed, so a wire name outside the known list arrives as
     * LookupAttributeKey.SdkUnknown.
     */
    public val attributeKey: LookupAttributeKey? = builder.attributeKey
    public val attributeValue: String? = builder.attributeValue

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): LookupAttribute = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var attributeKey: LookupAttributeKey? = null
        public var attributeValue: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): LookupAttribute = LookupAttribute(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
