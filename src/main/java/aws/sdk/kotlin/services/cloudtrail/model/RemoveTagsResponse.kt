/*
 * Holds no data and serves as a typed result. The companion's invoke fills a Builder with its
 * block and turns it into an instance, and all instances compare and hash alike.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class RemoveTagsResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("RemoveTagsResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Nulls and objects of other classes fail here, and anything that reaches the cast is
        // equal.
        if (other == null || this.javaClass != other.javaClass) return false

        other as RemoveTagsResponse

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): RemoveTagsResponse = Builder().apply(block).build()
    }
    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: RemoveTagsResponse) : this() {
        }

        @PublishedApi
        internal fun build(): RemoveTagsResponse = RemoveTagsResponse(this)

        internal fun correctErrors(): Builder {
            // No corrections are needed because the builder holds nothing, so it returns itself
            // for chaining.
            return this
        }
    }

}
