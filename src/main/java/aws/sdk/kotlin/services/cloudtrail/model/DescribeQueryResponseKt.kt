package aws.sdk.kotlin.services.cloudtrail.model

/**
 * Holds the companion whose invoke Builder.queryStatistics uses to build nested values.
 */
internal val awsSdkKotlinServicesCloudtrailModelQueryStatisticsForDescribeQueryDslBuilderRef: aws.sdk.kotlin.services.cloudtrail.model.QueryStatisticsForDescribeQuery.Companion = aws.sdk.kotlin.services.cloudtrail.model.QueryStatisticsForDescribeQuery
