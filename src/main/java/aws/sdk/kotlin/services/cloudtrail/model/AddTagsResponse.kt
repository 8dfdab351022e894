/*
 * Models an operation result that holds no data. Callers build it through the companion's invoke,
 * which fills a fresh Builder and calls build, and every instance equals every other.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class AddTagsResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("AddTagsResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        // Uses the class's hash rather than any field, so all instances share one hash, which
        // matches equals.
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        other as AddTagsResponse

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): AddTagsResponse = Builder().apply(block).build()
    }
    @SdkDsl
    public class Builder {

        /**
         * This is internal but published so that the public inline invoke can call it from
         * callers' code.
         */
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: AddTagsResponse) : this() {
        }

        @PublishedApi
        internal fun build(): AddTagsResponse = AddTagsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

}
