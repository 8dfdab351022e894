package aws.sdk.kotlin.services.cloudtrail.model

/**
 * One string carries an ARN, an ARN ID suffix or a name. Nothing here checks which form is given
 * or that it is present at all.
 */
public class StartEventDataStoreIngestionRequest private constructor(builder: Builder) {
    /**
     * The ARN (or ID suffix of the ARN) or name of the event data store that you want to start ingesting into.
     */
    public val eventDataStore: kotlin.String? = builder.eventDataStore

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): StartEventDataStoreIngestionRequest = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("StartEventDataStoreIngestionRequest(")
        append("eventDataStore=$eventDataStore")
        append(")")
    }

    override fun hashCode(): Int {
        // Null hashes to 0, so two requests with no eventDataStore are equal and share hash 0.
        var result = eventDataStore?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartEventDataStoreIngestionRequest

        if (eventDataStore != other.eventDataStore) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): StartEventDataStoreIngestionRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The ARN (or ID suffix of the ARN) or name of the event data store that you want to start ingesting into.
         */
        public var eventDataStore: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartEventDataStoreIngestionRequest) : this() {
            // Loading the source value first lets a copy block override only the fields it sets.
            this.eventDataStore = x.eventDataStore
        }

        @PublishedApi
        internal fun build(): StartEventDataStoreIngestionRequest = StartEventDataStoreIngestionRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }

}
