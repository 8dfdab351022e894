// Stands in for the smithy-kotlin runtime (package aws.smithy.kotlin.runtime.time) that the client code imports.
package aws.smithy.kotlin.runtime.time

import kotlin.time.Duration

/** How a timestamp travels on the wire; this protocol uses epoch seconds (a JSON number, maybe fractional). */
public enum class TimestampFormat { EPOCH_SECONDS }

/** A point in time: whole seconds since the epoch plus nanoseconds within that second. */
public class Instant private constructor(public val epochSeconds: Long, public val nanosecondsOfSecond: Int) : Comparable<Instant> {
    override fun compareTo(other: Instant): Int =
        compareValuesBy(this, other, { it.epochSeconds }, { it.nanosecondsOfSecond })

    public operator fun plus(duration: Duration): Instant =
        duration.toComponents { s, ns -> fromEpochSeconds(epochSeconds + s, nanosecondsOfSecond + ns) }

    public operator fun minus(duration: Duration): Instant = plus(-duration)

    override fun equals(other: Any?): Boolean =
        other is Instant && other.epochSeconds == epochSeconds && other.nanosecondsOfSecond == nanosecondsOfSecond

    override fun hashCode(): Int = epochSeconds.hashCode() * 31 + nanosecondsOfSecond

    /** ISO-8601, e.g. `2024-01-02T03:04:05Z`. */
    override fun toString(): String = java.time.Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong()).toString()

    /**
     * This stub has only these two factories; the runtime's Instant can also parse ISO-8601 and
     * epoch milliseconds.
     */
    public companion object {
        /** [ns] may lie outside 0..999,999,999; it is carried into the seconds. */
        public fun fromEpochSeconds(seconds: Long, ns: Int = 0): Instant =
            Instant(seconds + Math.floorDiv(ns, 1_000_000_000), Math.floorMod(ns, 1_000_000_000))

        public fun now(): Instant = java.time.Instant.now().let { fromEpochSeconds(it.epochSecond, it.nano) }
    }
}
