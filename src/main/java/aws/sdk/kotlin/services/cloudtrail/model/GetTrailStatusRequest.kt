/*
 * Names the trail whose logging status to read, by name or ARN, through a single optional field
 * filled by the DSL builder.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Asks for the logging status of a trail, by name or ARN. */
public class GetTrailStatusRequest private constructor(builder: Builder) {
    public val name: String? = builder.name

    public companion object {
        /**
         * Example: GetTrailStatusRequest { name = "t" } gives name "t"; an empty block gives null,
         * and nothing here rejects it.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetTrailStatusRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetTrailStatusRequest = GetTrailStatusRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
