/*
 * Carries the trail changes to send, naming the trail in name and leaving every other setting
 * optional. The caller's block fills a fresh Builder through invoke, and build() copies the eleven
 * fields into this read-only object. Nothing is checked at build time, so a request with no name
 * still builds.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Changes the settings of a trail; members left null stay as they are. */
public class UpdateTrailRequest private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val s3BucketName: String? = builder.s3BucketName
    public val s3KeyPrefix: String? = builder.s3KeyPrefix
    /**
     * This takes a topic name only; unlike Trail and UpdateTrailResponse, there is no snsTopicArn
     * member.
     */
    public val snsTopicName: String? = builder.snsTopicName
    public val includeGlobalServiceEvents: Boolean? = builder.includeGlobalServiceEvents
    public val isMultiRegionTrail: Boolean? = builder.isMultiRegionTrail
    /**
     * This is called enableLogFileValidation here but logFileValidationEnabled in Trail and
     * UpdateTrailResponse, so mapping code must rename it.
     */
    public val enableLogFileValidation: Boolean? = builder.enableLogFileValidation
    public val cloudWatchLogsLogGroupArn: String? = builder.cloudWatchLogsLogGroupArn
    public val cloudWatchLogsRoleArn: String? = builder.cloudWatchLogsRoleArn
    public val kmsKeyId: String? = builder.kmsKeyId
    /**
     * Null and false differ here: null means the flag was not set on the Builder.
     */
    public val isOrganizationTrail: Boolean? = builder.isOrganizationTrail

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateTrailRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null
        public var s3BucketName: String? = null
        public var s3KeyPrefix: String? = null
        public var snsTopicName: String? = null
        public var includeGlobalServiceEvents: Boolean? = null
        public var isMultiRegionTrail: Boolean? = null
        public var enableLogFileValidation: Boolean? = null
        public var cloudWatchLogsLogGroupArn: String? = null
        public var cloudWatchLogsRoleArn: String? = null
        public var kmsKeyId: String? = null
        public var isOrganizationTrail: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateTrailRequest = UpdateTrailRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
