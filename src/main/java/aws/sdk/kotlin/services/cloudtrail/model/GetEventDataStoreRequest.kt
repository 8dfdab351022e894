package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetEventDataStoreRequest private constructor(builder: Builder) {
    /**
     * The ARN (or the ID suffix of the ARN) of the event data store about which you want information.
     */
    public val eventDataStore: String? = builder.eventDataStore

    override fun toString(): String = buildString {
        append("GetEventDataStoreRequest(")
        append("eventDataStore=$eventDataStore")
        append(")")
    }

    /**
     * A null eventDataStore hashes to 0, which keeps hashCode consistent with equals treating two
     * nulls as equal.
     */
    override fun hashCode(): Int {
        var result = eventDataStore?.hashCode() ?: 0
        return result
    }

    /**
     * Equal only when both hold the same eventDataStore string, where two nulls also count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetEventDataStoreRequest

        if (eventDataStore != other.eventDataStore) return false

        return true
    }

    /**
     * Starts from this instance's eventDataStore, so a default block returns an equal copy.
     */
    public fun copy(block: Builder.() -> Unit = {}): GetEventDataStoreRequest = Builder(this).apply(block).build()

    public companion object {
        // Inline, so it relies on the @PublishedApi internal constructor and build().
        public inline operator fun invoke(block: Builder.() -> Unit): GetEventDataStoreRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The ARN (or the ID suffix of the ARN) of the event data store about which you want information.
         */
        public var eventDataStore: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetEventDataStoreRequest) : this() {
            this.eventDataStore = x.eventDataStore
        }

        @PublishedApi
        internal fun build(): GetEventDataStoreRequest = GetEventDataStoreRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
