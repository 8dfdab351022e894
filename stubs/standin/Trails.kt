// Stand-in handlers for trails, kept in state.trails under their wire field names.
package standin

/** The wire members of a trail as DescribeTrails answers them. */
private val TRAIL_KEYS = listOf(
    "Name", "S3BucketName", "S3KeyPrefix", "SnsTopicName", "SnsTopicARN", "IncludeGlobalServiceEvents", "IsMultiRegionTrail",
    "HomeRegion", "TrailARN", "LogFileValidationEnabled", "CloudWatchLogsLogGroupArn", "CloudWatchLogsRoleArn", "KmsKeyId",
    "HasCustomEventSelectors", "HasInsightSelectors", "IsOrganizationTrail",
)

/** The members CreateTrail and UpdateTrail answer with. */
private val SETTINGS_KEYS = listOf(
    "Name", "S3BucketName", "S3KeyPrefix", "SnsTopicName", "SnsTopicARN", "IncludeGlobalServiceEvents", "IsMultiRegionTrail",
    "TrailARN", "LogFileValidationEnabled", "CloudWatchLogsLogGroupArn", "CloudWatchLogsRoleArn", "KmsKeyId", "IsOrganizationTrail",
)

/** Copies the settings the request carries into the trail; the request's EnableLogFileValidation is stored as LogFileValidationEnabled. */
private fun applySettings(trail: MutableMap<String, Any?>, req: Json) {
    for (key in listOf("S3BucketName", "S3KeyPrefix", "CloudWatchLogsLogGroupArn", "CloudWatchLogsRoleArn", "KmsKeyId")) {
        req.str(key)?.let { trail[key] = it }
    }
    for (key in listOf("IncludeGlobalServiceEvents", "IsMultiRegionTrail", "IsOrganizationTrail")) req.bool(key)?.let { trail[key] = it }
    req.bool("EnableLogFileValidation")?.let { trail["LogFileValidationEnabled"] = it }
    req.str("SnsTopicName")?.let {
        trail["SnsTopicName"] = it
        trail["SnsTopicARN"] = if (it.startsWith("arn:")) it else "arn:aws:sns:$REGION:$ACCOUNT:$it"
    }
    if (req.containsKey("S3BucketName") && req.str("S3BucketName").isNullOrBlank()) fail("InvalidS3BucketNameException", "S3BucketName must not be empty")
}

private fun Map<String, Any?>.only(keys: List<String>): Json = keys.filter { this[it] != null }.associateWith { this[it] }

fun trailHandlers(state: State): Map<String, Handler> = mapOf<String, Handler>(
    "CreateTrail" to { req: Json ->
        val name = req.str("Name")
        if (name.isNullOrBlank()) fail("InvalidTrailNameException", "Trail name must not be empty")
        // A duplicate name fails with InvalidParameterException here, whereas CloudTrail answers
        // TrailAlreadyExistsException.
        if (name in state.trails) fail("InvalidParameterException", "Trail $name already exists")
        req.requireStr("S3BucketName")
        // A new trail is logging at once here, with IsLogging true, whereas a trail created
        // through the CloudTrail API does not log until StartLogging is called.
        val trail = mutableMapOf<String, Any?>(
            "Name" to name, "TrailARN" to arn("trail/$name"), "HomeRegion" to REGION, "IncludeGlobalServiceEvents" to true,
            "IsMultiRegionTrail" to false, "IsOrganizationTrail" to false, "LogFileValidationEnabled" to false,
            "HasCustomEventSelectors" to false, "HasInsightSelectors" to false, "IsLogging" to true, "StartLoggingTime" to now(),
        )
        applySettings(trail, req)
        req.list("TagsList")?.let { tags ->
            state.tags[trail["TrailARN"] as String] = tags.filterIsInstance<Map<String, Any?>>()
                .associateTo(LinkedHashMap()) { (it.str("Key") ?: "") to it.str("Value") }
        }
        state.trails[name] = trail
        trail.only(SETTINGS_KEYS)
    },
    "DescribeTrails" to { req: Json ->
        val names = req.list("trailNameList")?.filterIsInstance<String>().orEmpty()
        val found = if (names.isEmpty()) state.trails.values.toList()
            else names.mapNotNull { n -> state.trails[n] ?: state.trails.values.firstOrNull { it["TrailARN"] == n } }
        mapOf("trailList" to found.map { it.only(TRAIL_KEYS) })
    },
    "UpdateTrail" to { req: Json ->
        val trail = state.trail(req.str("Name"))
        applySettings(trail, req)
        trail.only(SETTINGS_KEYS)
    },
    "GetTrailStatus" to { req: Json ->
        state.trail(req.str("Name")).only(listOf("IsLogging", "StartLoggingTime", "StopLoggingTime", "LatestDeliveryTime"))
    },
    "StopLogging" to { req: Json ->
        val trail = state.trail(req.str("Name"))
        if (trail["IsLogging"] == true) {
            trail["IsLogging"] = false
            trail["StopLoggingTime"] = now()
        }
        emptyMap<String, Any?>()
    },
    "DeleteTrail" to { req: Json ->
        val trail = state.trail(req.str("Name"))
        state.trails.remove(trail["Name"])
        state.tags.remove(trail["TrailARN"])
        emptyMap<String, Any?>()
    },
)
