/*
 * Input for createTrail: the trail name, the S3 bucket and key prefix for log files, an SNS topic,
 * CloudWatch Logs settings, a KMS key id, several Boolean flags and tags. The example sets only
 * name, s3BucketName and tagsList. Every value is read from the Builder at build time and left
 * null when unset.
 */
package aws.sdk.kotlin.services.cloudtrail.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Creates a trail that delivers log files to an S3 bucket. */
public class CreateTrailRequest private constructor(builder: Builder) {
    public val name: String? = builder.name
    /**
     * In the example this is the trail name plus -logs, e.g. audit-trail-logs.
     */
    public val s3BucketName: String? = builder.s3BucketName
    public val s3KeyPrefix: String? = builder.s3KeyPrefix
    public val snsTopicName: String? = builder.snsTopicName
    public val includeGlobalServiceEvents: Boolean? = builder.includeGlobalServiceEvents
    /**
     * Called isMultiRegionTrail here but multiRegionTrail in CreateTrailResponse; the same split
     * holds for enableLogFileValidation versus logFileValidationEnabled and isOrganizationTrail
     * versus organizationTrail.
     */
    public val isMultiRegionTrail: Boolean? = builder.isMultiRegionTrail
    public val enableLogFileValidation: Boolean? = builder.enableLogFileValidation
    public val cloudWatchLogsLogGroupArn: String? = builder.cloudWatchLogsLogGroupArn
    public val cloudWatchLogsRoleArn: String? = builder.cloudWatchLogsRoleArn
    public val kmsKeyId: String? = builder.kmsKeyId
    public val isOrganizationTrail: Boolean? = builder.isOrganizationTrail
    /**
     * CreateTrailResponse has no tags field, so tags set here are not echoed back in the create
     * result.
     */
    public val tagsList: List<Tag>? = builder.tagsList

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): CreateTrailRequest = Builder().apply(block).build()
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
        public var tagsList: List<Tag>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateTrailRequest = CreateTrailRequest(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
