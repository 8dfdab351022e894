/*
 * Describes one dashboard widget: its query text, optional alias and parameters, and a
 * string-to-string map of view properties. All of these are optional and are set through invoke on
 * a fresh Builder.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A dashboard widget and its query. */
public class Widget private constructor(builder: Builder) {
    public val queryAlias: String? = builder.queryAlias
    public val queryStatement: String? = builder.queryStatement
    public val queryParameters: List<String>? = builder.queryParameters
    /**
     * The map and list are the Builder's own references, so changing a passed-in mutable map later
     * changes what this Widget shows.
     */
    public val viewProperties: Map<String, String>? = builder.viewProperties

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): Widget = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var queryAlias: String? = null
        public var queryStatement: String? = null
        public var queryParameters: List<String>? = null
        public var viewProperties: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Widget = Widget(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
