package aws.sdk.kotlin.services.cloudtrail.model

/**
 * Five independent nullable fields. build does not check that startEventTime precedes endEventTime
 * or that destinations is non-empty.
 */
public class StartImportRequest private constructor(builder: Builder) {
    /**
     * The ARN of the destination event data store.
     */
    public val destinations: List<kotlin.String>? = builder.destinations
    /**
     * The end of the time range for the events that you want to import.
     */
    public val endEventTime: aws.smithy.kotlin.runtime.time.Instant? = builder.endEventTime
    /**
     * The ID of the import.
     */
    public val importId: kotlin.String? = builder.importId
    /**
     * The import source.
     */
    public val importSource: ImportSource? = builder.importSource
    /**
     * The beginning of the time range for the events that you want to import.
     */
    public val startEventTime: aws.smithy.kotlin.runtime.time.Instant? = builder.startEventTime

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): StartImportRequest = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("StartImportRequest(")
        append("destinations=$destinations,")
        append("endEventTime=$endEventTime,")
        append("importId=$importId,")
        append("importSource=$importSource,")
        append("startEventTime=$startEventTime")
        append(")")
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31, and a null counts as 0; all
        // fields null gives 0. Reordering changes hash values but keeps them consistent with
        // equals.
        var result = destinations?.hashCode() ?: 0
        result = 31 * result + (endEventTime?.hashCode() ?: 0)
        result = 31 * result + (importId?.hashCode() ?: 0)
        result = 31 * result + (importSource?.hashCode() ?: 0)
        result = 31 * result + (startEventTime?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartImportRequest

        // List equality is element-wise and order-sensitive, so the same destinations in another
        // order make two requests unequal.
        if (destinations != other.destinations) return false
        if (endEventTime != other.endEventTime) return false
        if (importId != other.importId) return false
        if (importSource != other.importSource) return false
        if (startEventTime != other.startEventTime) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): StartImportRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The ARN of the destination event data store.
         */
        public var destinations: List<kotlin.String>? = null
        /**
         * The end of the time range for the events that you want to import.
         */
        public var endEventTime: aws.smithy.kotlin.runtime.time.Instant? = null
        /**
         * The ID of the import.
         */
        public var importId: kotlin.String? = null
        /**
         * The import source.
         */
        public var importSource: ImportSource? = null
        /**
         * The beginning of the time range for the events that you want to import.
         */
        public var startEventTime: aws.smithy.kotlin.runtime.time.Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartImportRequest) : this() {
            // The list reference is shared with the source, not copied.
            this.destinations = x.destinations
            this.endEventTime = x.endEventTime
            this.importId = x.importId
            this.importSource = x.importSource
            this.startEventTime = x.startEventTime
        }

        @PublishedApi
        internal fun build(): StartImportRequest = StartImportRequest(this)

        internal fun correctErrors(): Builder = apply {}

        // This replaces any earlier importSource with a new one built from the block alone. Fields
        // set on the previous value are not carried over.
        public fun importSource(block: ImportSource.Builder.() -> kotlin.Unit) {
            this.importSource = ImportSource.invoke(block)
        }
    }

}
