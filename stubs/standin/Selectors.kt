// Stand-in handlers for trail selectors, event configuration and event data stores.
package standin

import java.util.UUID

/** The wire members of an event data store that Get, Update and Restore answer with. */
private val EDS_FIELDS = listOf(
    "EventDataStoreArn", "Name", "Status", "AdvancedEventSelectors", "MultiRegionEnabled", "OrganizationEnabled", "RetentionPeriod",
    "TerminationProtectionEnabled", "KmsKeyId", "BillingMode", "CreatedTimestamp", "UpdatedTimestamp",
)
/** The members UpdateEventDataStore changes when they are sent. */
private val EDS_SETTINGS = listOf("Name", "AdvancedEventSelectors", "MultiRegionEnabled", "OrganizationEnabled", "RetentionPeriod", "TerminationProtectionEnabled", "KmsKeyId")
private val READ_WRITE_TYPES = setOf("ReadOnly", "WriteOnly", "All")
private val INSIGHT_TYPES = setOf("ApiCallRateInsight", "ApiErrorRateInsight")

fun selectorHandlers(state: State): Map<String, Handler> {
    // The trail or event data store a call names: exactly one of TrailName and EventDataStore.
    fun target(req: Json): MutableMap<String, Any?> {
        val trail = req.str("TrailName")
        val eds = req.str("EventDataStore")
        if ((trail == null) == (eds == null)) fail("InvalidParameterCombinationException", "Specify exactly one of TrailName and EventDataStore")
        return if (trail != null) state.trail(trail) else state.eventDataStore(eds)
    }
    fun owner(t: Map<String, Any?>): Json =
        if (t["TrailARN"] != null) mapOf("TrailARN" to t["TrailARN"]) else mapOf("EventDataStoreArn" to t["EventDataStoreArn"])
    fun view(eds: Map<String, Any?>): Json = EDS_FIELDS.associateWith { eds[it] }
    fun checkRetention(req: Json) = req.int("RetentionPeriod")?.let {
        if (it !in 7..3653) fail("InvalidParameterException", "RetentionPeriod must be between 7 and 3653 days, not $it")
    }
    fun checkNameFree(name: String, self: Map<String, Any?>?) {
        if (state.eventDataStores.values.any { it !== self && it["Name"] == name }) fail("EventDataStoreAlreadyExistsException", "An event data store named $name already exists")
    }
    fun checkActive(eds: Map<String, Any?>) {
        if (eds["Status"] == "PENDING_DELETION") fail("InactiveEventDataStoreException", "Event data store ${eds["Name"]} is pending deletion")
    }

    return mapOf<String, Handler>(
        "PutEventSelectors" to { req: Json ->
            val trail = state.trail(req.str("TrailName"))
            val basic = req.list("EventSelectors")
            val advanced = req.list("AdvancedEventSelectors")
            if ((basic == null) == (advanced == null)) fail("InvalidEventSelectorsException", "Specify either EventSelectors or AdvancedEventSelectors")
            if (basic != null && basic.size > 5) fail("InvalidEventSelectorsException", "A trail can have at most 5 event selectors")
            basic?.forEach { s ->
                val rw = (s as? Map<*, *>)?.get("ReadWriteType")
                if (rw != null && rw !in READ_WRITE_TYPES) fail("InvalidEventSelectorsException", "Unknown ReadWriteType: $rw")
            }
            // Advanced selectors are stored as sent, with no check of their field names, whereas
            // CloudTrail rejects an advanced selector with an unknown field with
            // InvalidEventSelectorsException.
            trail["EventSelectors"] = basic
            trail["AdvancedEventSelectors"] = advanced
            trail["HasCustomEventSelectors"] = true
            mapOf("TrailARN" to trail["TrailARN"], "EventSelectors" to basic, "AdvancedEventSelectors" to advanced)
        },
        "PutInsightSelectors" to { req: Json ->
            val t = target(req)
            val selectors = req.list("InsightSelectors") ?: fail("InvalidInsightSelectorsException", "InsightSelectors is required")
            selectors.forEach { s ->
                val type = (s as? Map<*, *>)?.get("InsightType")
                if (type !in INSIGHT_TYPES) fail("InvalidInsightSelectorsException", "Unknown InsightType: $type")
            }
            t["InsightSelectors"] = selectors
            if (t["TrailARN"] != null) t["HasInsightSelectors"] = selectors.isNotEmpty()
            owner(t) + ("InsightSelectors" to selectors)
        },
        "GetInsightSelectors" to { req: Json ->
            val t = target(req)
            val selectors = (t["InsightSelectors"] as? List<*>)?.takeIf { it.isNotEmpty() }
                ?: fail("InsightNotEnabledException", "Insights are not enabled for ${req.str("TrailName") ?: req.str("EventDataStore")}")
            owner(t) + ("InsightSelectors" to selectors)
        },
        "PutEventConfiguration" to { req: Json ->
            val t = target(req)
            val size = req.str("MaxEventSize")
            if (size != null && size != "Standard" && size != "Large") fail("InvalidParameterException", "Unknown MaxEventSize: $size")
            val config = mapOf(
                "MaxEventSize" to (size ?: "Standard"),
                "ContextKeySelectors" to req.list("ContextKeySelectors"),
                "AggregationConfigurations" to req.list("AggregationConfigurations"),
            )
            t["EventConfiguration"] = config
            owner(t) + config
        },
        "GetEventConfiguration" to { req: Json ->
            val t = target(req)
            @Suppress("UNCHECKED_CAST")
            owner(t) + (t["EventConfiguration"] as? Json ?: mapOf("MaxEventSize" to "Standard"))
        },
        "CreateEventDataStore" to { req: Json ->
            val name = req.requireStr("Name")
            checkNameFree(name, null)
            checkRetention(req)
            val tags = req.list("TagsList").orEmpty().map { (it as? Map<*, *>).let { t -> t?.get("Key") as? String to t?.get("Value") as? String } }
            if (tags.any { it.first.isNullOrEmpty() }) fail("InvalidTagParameterException", "Every tag needs a Key")
            val arn = arn("eventdatastore/${UUID.randomUUID()}")
            val time = now()
            // BillingMode is always EXTENDABLE_RETENTION_PRICING here, and a BillingMode in the
            // request is ignored, whereas CreateEventDataStore in CloudTrail takes the billing
            // mode the caller sends.
            val eds = mutableMapOf<String, Any?>(
                "EventDataStoreArn" to arn,
                "Name" to name,
                "Status" to if (req.bool("StartIngestion") == false) "STOPPED_INGESTION" else "ENABLED",
                "AdvancedEventSelectors" to (req.list("AdvancedEventSelectors") ?: listOf(
                    mapOf("Name" to "Default management events", "FieldSelectors" to listOf(mapOf("Field" to "eventCategory", "Equals" to listOf("Management")))),
                )),
                "MultiRegionEnabled" to (req.bool("MultiRegionEnabled") ?: true),
                "OrganizationEnabled" to (req.bool("OrganizationEnabled") ?: false),
                "RetentionPeriod" to (req.int("RetentionPeriod") ?: 2557),
                "TerminationProtectionEnabled" to (req.bool("TerminationProtectionEnabled") ?: true),
                "KmsKeyId" to req.str("KmsKeyId"),
                "BillingMode" to "EXTENDABLE_RETENTION_PRICING",
                "CreatedTimestamp" to time,
                "UpdatedTimestamp" to time,
            )
            state.eventDataStores[arn] = eds
            if (tags.isNotEmpty()) state.tags.getOrPut(arn) { LinkedHashMap() }.putAll(tags.map { it.first!! to it.second })
            view(eds) + ("TagsList" to state.tags[arn]?.map { (k, v) -> mapOf("Key" to k, "Value" to v) })
        },
        "GetEventDataStore" to { req: Json -> view(state.eventDataStore(req.str("EventDataStore"))) },
        "UpdateEventDataStore" to { req: Json ->
            val eds = state.eventDataStore(req.str("EventDataStore"))
            checkActive(eds)
            req.str("Name")?.let { checkNameFree(it, eds) }
            checkRetention(req)
            // BillingMode is not among the settings copied, so it never changes here, whereas
            // UpdateEventDataStore in CloudTrail accepts a BillingMode.
            for (key in EDS_SETTINGS) if (req[key] != null) eds[key] = req[key]
            eds["UpdatedTimestamp"] = now()
            view(eds)
        },
        "StartEventDataStoreIngestion" to { req: Json ->
            val eds = state.eventDataStore(req.str("EventDataStore"))
            if (eds["Status"] != "STOPPED_INGESTION" && eds["Status"] != "CREATED") {
                fail("InvalidEventDataStoreStatusException", "Ingestion can only start on a stopped event data store; ${eds["Name"]} is ${eds["Status"]}")
            }
            eds["Status"] = "ENABLED"
            eds["UpdatedTimestamp"] = now()
            emptyMap<String, Any?>()
        },
        "DeleteEventDataStore" to { req: Json ->
            val eds = state.eventDataStore(req.str("EventDataStore"))
            checkActive(eds)
            if (eds["TerminationProtectionEnabled"] == true) {
                fail("OperationNotPermittedException", "Event data store ${eds["Name"]} has termination protection enabled; disable it before deleting")
            }
            eds["Status"] = "PENDING_DELETION"
            eds["UpdatedTimestamp"] = now()
            emptyMap<String, Any?>()
        },
        "RestoreEventDataStore" to { req: Json ->
            val eds = state.eventDataStore(req.str("EventDataStore"))
            if (eds["Status"] != "PENDING_DELETION") {
                fail("InvalidEventDataStoreStatusException", "Only an event data store pending deletion can be restored; ${eds["Name"]} is ${eds["Status"]}")
            }
            eds["Status"] = "ENABLED"
            eds["UpdatedTimestamp"] = now()
            view(eds)
        },
    )
}
