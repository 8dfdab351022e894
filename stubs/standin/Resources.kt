// Stand-in handlers for channels, dashboards, tags, resource policies and delegated administrators.
package standin

import java.util.UUID

private const val MAX_TAGS = 50
private const val MAX_ADMINS = 3

@Suppress("UNCHECKED_CAST")
fun resourceHandlers(state: State): Map<String, Handler> {
    val dashboards = state.misc.getOrPut("resources.dashboards") { LinkedHashMap<String, MutableMap<String, Any?>>() } as MutableMap<String, MutableMap<String, Any?>>
    val admins = state.misc.getOrPut("resources.admins") { LinkedHashSet<String>() } as MutableSet<String>

    fun channel(req: Json): MutableMap<String, Any?> {
        val id = req.requireStr("Channel")
        return state.channels[id] ?: state.channels.entries.firstOrNull { it.key.endsWith("/$id") }?.value
            ?: fail("ResourceNotFoundException", "Unknown channel: $id")
    }
    fun dashboardArn(id: String) = if (id.startsWith("arn:")) id else arn("dashboard/$id")
    fun tagsSent(req: Json, key: String): Map<String, String?> = req.list(key).orEmpty().associate {
        val tag = it as? Json
        val k = tag?.str("Key")
        if (k.isNullOrBlank()) fail("InvalidTagParameterException", "Every tag needs a key")
        k to tag?.str("Value")
    }
    fun addTags(resource: String, sent: Map<String, String?>) {
        val tags = state.tags[resource] ?: LinkedHashMap()
        if ((tags.keys + sent.keys).size > MAX_TAGS) fail("TagsLimitExceededException", "A resource can hold at most $MAX_TAGS tags")
        tags.putAll(sent)
        if (tags.isNotEmpty()) state.tags[resource] = tags
    }
    fun knownResource(req: Json): String {
        val resource = req.str("ResourceId")
        if (resource == null || !state.resourceExists(resource)) fail("ResourceNotFoundException", "Unknown resource: $resource")
        return resource
    }
    fun tagList(resource: String) = state.tags[resource]?.map { (k, v) -> mapOf("Key" to k, "Value" to v) }

    return mapOf(
        "CreateChannel" to { req ->
            val name = req.requireStr("Name")
            val source = req.requireStr("Source")
            if (state.channels.values.any { it["Name"] == name }) fail("InvalidParameterException", "A channel named $name already exists")
            val destinations = req.list("Destinations").orEmpty()
            destinations.forEach { val d = it as? Json; if (d?.str("Type") == "EVENT_DATA_STORE") state.eventDataStore(d?.str("Location")) }
            val tags = tagsSent(req, "Tags")
            val channelArn = arn("channel/${UUID.randomUUID()}")
            addTags(channelArn, tags)
            state.channels[channelArn] = mutableMapOf("ChannelArn" to channelArn, "Name" to name, "Source" to source, "Destinations" to destinations)
            mapOf("ChannelArn" to channelArn, "Name" to name, "Source" to source, "Destinations" to destinations, "Tags" to tagList(channelArn))
        },
        "GetChannel" to { req ->
            val ch = channel(req)
            // Only the "Custom" source takes events from this region alone; nothing has been ingested yet.
            ch + mapOf("SourceConfig" to mapOf("ApplyToAllRegions" to (ch["Source"] != "Custom"), "AdvancedEventSelectors" to emptyList<Any>()), "IngestionStatus" to emptyMap<String, Any?>())
        },
        "DeleteChannel" to { req ->
            val arn = channel(req)["ChannelArn"] as String
            state.channels.remove(arn)
            state.tags.remove(arn)
            emptyMap()
        },
        "StartDashboardRefresh" to { req ->
            val dashboardArn = dashboardArn(req.requireStr("DashboardId"))
            val refreshId = UUID.randomUUID().toString()
            // A dashboard that is not known is created on refresh here, whereas CloudTrail refuses
            // to refresh a dashboard that does not exist.
            val dashboard = dashboards.getOrPut(dashboardArn) { mutableMapOf("DashboardArn" to dashboardArn, "Type" to "CUSTOM", "Status" to "CREATED", "CreatedTimestamp" to now()) }
            dashboard["LastRefreshId"] = refreshId
            dashboard["UpdatedTimestamp"] = now()
            mapOf("RefreshId" to refreshId)
        },
        "GetDashboard" to { req ->
            val id = req.str("DashboardId") ?: ""
            dashboards[dashboardArn(id)] ?: fail("ResourceNotFoundException", "Unknown dashboard: $id")
        },
        "AddTags" to { req ->
            addTags(knownResource(req), tagsSent(req, "TagsList"))
            emptyMap()
        },
        "RemoveTags" to { req ->
            val resource = knownResource(req)
            val sent = tagsSent(req, "TagsList")
            state.tags[resource]?.keys?.removeAll(sent.keys)
            emptyMap()
        },
        "DeleteResourcePolicy" to { req ->
            val resource = req.str("ResourceArn")
            if (resource == null || !resource.startsWith("arn:")) fail("ResourceARNNotValidException", "Not an ARN: $resource")
            if (state.trails.values.any { it["TrailARN"] == resource }) fail("ResourceTypeNotSupportedException", "Trails hold no resource policy")
            if (!state.resourceExists(resource) && resource !in dashboards) fail("ResourceNotFoundException", "Unknown resource: $resource")
            if (!state.resourcePolicies.remove(resource)) fail("ResourcePolicyNotFoundException", "No resource policy is attached to $resource")
            emptyMap()
        },
        "RegisterOrganizationDelegatedAdmin" to { req ->
            val account = req.requireStr("MemberAccountId")
            if (!account.matches(Regex("\\d{12}"))) fail("InvalidParameterException", "MemberAccountId must be 12 digits")
            if (account == ACCOUNT) fail("CannotDelegateManagementAccountException", "The management account cannot be its own delegated administrator")
            if (account in admins) fail("AccountRegisteredException", "Account $account is already a delegated administrator")
            if (admins.size >= MAX_ADMINS) fail("DelegatedAdminAccountLimitExceededException", "At most $MAX_ADMINS delegated administrators")
            admins += account
            emptyMap()
        },
        "DeregisterOrganizationDelegatedAdmin" to { req ->
            val account = req.requireStr("DelegatedAdminAccountId")
            if (!admins.remove(account)) fail("AccountNotFoundException", "Account $account is not a delegated administrator")
            emptyMap()
        },
    )
}
