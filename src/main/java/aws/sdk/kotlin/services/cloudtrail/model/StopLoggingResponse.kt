/*
 * Models a reply with no members. The Builder has no fields, so invoke with an empty block and
 * build() both give an instance that carries no data.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The empty answer to StopLogging. */
public class StopLoggingResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): StopLoggingResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StopLoggingResponse = StopLoggingResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
