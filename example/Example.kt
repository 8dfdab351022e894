// Example: creates, describes, updates, stops and deletes trails at the CloudTrail endpoint given as the first argument (e.g. the stand-in service).
package example

import aws.sdk.kotlin.services.cloudtrail.CloudTrailClient
import aws.sdk.kotlin.services.cloudtrail.model.*
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>) = runBlocking {
    // Without an argument, error throws IllegalStateException carrying the usage text, so no
    // client is ever built.
    val url = args.firstOrNull() ?: error("usage: Example <endpoint-url>")
    // use closes the client when the block ends, also when a call throws, so every request below
    // has to stay inside it.
    CloudTrailClient { endpointUrl = url }.use { client ->
        for (name in listOf("audit-trail", "ops-trail")) {
            val created = client.createTrail(CreateTrailRequest {
                // The this. is needed because the loop variable name shadows the builder's name
                // property, so a bare name would only read the loop variable.
                this.name = name
                // Here name is the loop variable, so the two buckets are audit-trail-logs and
                // ops-trail-logs.
                s3BucketName = "$name-logs"
                tagsList = listOf(Tag { key = "team"; value = "example" })
            })
            println("created ${created.name}: ${created.trailArn} -> s3://${created.s3BucketName}")
        }
        // The ?. skips printing entirely when trailList is null.
        client.describeTrails(DescribeTrailsRequest {}).trailList?.forEach {
            println("trail ${it.name} in ${it.homeRegion}: bucket ${it.s3BucketName}, multi-region ${it.isMultiRegionTrail}")
        }
        val updated = client.updateTrail(UpdateTrailRequest {
            name = "ops-trail"
            s3KeyPrefix = "ops"
            isMultiRegionTrail = true
            enableLogFileValidation = true
        })
        println("updated ${updated.name}: prefix ${updated.s3KeyPrefix}, multi-region ${updated.multiRegionTrail}, validation ${updated.logFileValidationEnabled}")
        // Status is read once before and once after stopLogging so the two printed lines can be
        // compared.
        val before = client.getTrailStatus(GetTrailStatusRequest { name = "ops-trail" })
        println("status of ops-trail: logging ${before.isLogging} since ${before.startLoggingTime?.epochSeconds}")
        client.stopLogging(StopLoggingRequest { name = "ops-trail" })
        val after = client.getTrailStatus(GetTrailStatusRequest { name = "ops-trail" })
        println("stopped ops-trail: logging ${after.isLogging}, stopped at ${after.stopLoggingTime?.epochSeconds}")
        client.deleteTrail(DeleteTrailRequest { name = "audit-trail" })
        // If trailList is null the string template prints null in place of a list.
        println("deleted audit-trail; left: ${client.describeTrails(DescribeTrailsRequest {}).trailList?.map { it.name }}")
    }
}
