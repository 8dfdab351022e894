/*
 * Represents a result without fields. Callers build it by handing a block to the companion's
 * invoke, the Builder passes itself to the private constructor, and equality, hashing and toString
 * rely only on the class.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

public class StartEventDataStoreIngestionResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("StartEventDataStoreIngestionResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        // All instances return this same hash, consistent with equals treating them as one value.
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false

        other as StartEventDataStoreIngestionResponse

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): StartEventDataStoreIngestionResponse = Builder().apply(block).build()
    }
    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()

        /**
         * The source instance is accepted but unused, since there are no properties to copy.
         */
        @PublishedApi
        internal constructor(x: StartEventDataStoreIngestionResponse) : this() {
        }

        @PublishedApi
        internal fun build(): StartEventDataStoreIngestionResponse = StartEventDataStoreIngestionResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

}
