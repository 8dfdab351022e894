/*
 * Pairs a required key with an optional value. build() fails while key is still null, and
 * correctErrors prevents that by filling in a missing key.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A key and optional value attached to a resource. */
public class Tag private constructor(builder: Builder) {
    /**
     * requireNotNull throws IllegalArgumentException with the message "key is required" when no
     * key was set.
     */
    public val key: String = requireNotNull(builder.key) { "key is required" }
    public val value: String? = builder.value

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Tag = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var key: String? = null
        public var value: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Tag = Tag(this)

        /**
         * This runs before build() on paths that call it, so a missing key gets a default instead
         * of making build() throw.
         */
        internal fun correctErrors(): Builder = apply { if (key == null) key = "" }
    }
}
