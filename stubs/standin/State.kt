// Stand-in CloudTrail service: its in-memory state and the helpers its handler groups share.
package standin

import java.util.UUID

typealias Json = Map<String, Any?>
typealias Handler = (req: Json) -> Json

/** A service error: answered as status 400 with `{"__type": code, "Message": message}`. */
class ServiceError(val code: String, message: String) : Exception(message)

fun fail(code: String, message: String): Nothing = throw ServiceError(code, message)

fun Json.str(key: String): String? = this[key] as? String
fun Json.requireStr(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: fail("InvalidParameterException", "$key is required")
fun Json.bool(key: String): Boolean? = this[key] as? Boolean
fun Json.int(key: String): Int? = (this[key] as? Number)?.toInt()
fun Json.long(key: String): Long? = (this[key] as? Number)?.toLong()
fun Json.double(key: String): Double? = (this[key] as? Number)?.toDouble()
fun Json.list(key: String): List<Any?>? = this[key] as? List<Any?>
@Suppress("UNCHECKED_CAST")
fun Json.obj(key: String): Json? = this[key] as? Json

fun now(): Double = System.currentTimeMillis() / 1000.0

/**
 * Every ARN, and every SNS topic ARN built from a topic name, uses this fixed account and REGION,
 * whereas CloudTrail uses the caller's account and the Region the request is sent to.
 */
const val ACCOUNT = "123456789012"
const val REGION = "us-east-1"

fun arn(resource: String): String = "arn:aws:cloudtrail:$REGION:$ACCOUNT:$resource"

class RecordedEvent(
    val eventId: String, val eventName: String, val eventSource: String, val eventTime: Double, val username: String,
    val readOnly: Boolean, val resourceName: String?, val request: Json, val errorCode: String?,
)

class State {
    val trails = LinkedHashMap<String, MutableMap<String, Any?>>()
    val eventDataStores = LinkedHashMap<String, MutableMap<String, Any?>>()
    val channels = LinkedHashMap<String, MutableMap<String, Any?>>()
    val tags = HashMap<String, LinkedHashMap<String, String?>>()
    /** ARNs of resources that hold a resource policy: the library attaches none, so only a caller of this class adds one. */
    val resourcePolicies = HashSet<String>()
    val events = ArrayList<RecordedEvent>()
    val misc = HashMap<String, Any?>()

    fun trail(nameOrArn: String?): MutableMap<String, Any?> {
        if (nameOrArn.isNullOrBlank()) fail("InvalidTrailNameException", "Trail name must not be empty")
        return trails[nameOrArn] ?: trails.values.firstOrNull { it["TrailARN"] == nameOrArn }
            ?: fail("TrailNotFoundException", "Unknown trail: $nameOrArn")
    }

    fun eventDataStore(arnOrId: String?): MutableMap<String, Any?> {
        if (arnOrId.isNullOrBlank()) fail("InvalidParameterException", "EventDataStore is required")
        return eventDataStores[arnOrId] ?: eventDataStores.entries.firstOrNull { it.key.endsWith("/$arnOrId") }?.value
            ?: fail("EventDataStoreNotFoundException", "Unknown event data store: $arnOrId")
    }

    fun resourceExists(arn: String): Boolean =
        arn in eventDataStores || arn in channels || trails.values.any { it["TrailARN"] == arn }

    fun record(op: String, req: Json, errorCode: String?) {
        val resource = listOf("Name", "TrailName", "EventDataStore", "Channel", "ResourceId", "ResourceArn", "DashboardId", "ImportId", "QueryId")
            .firstNotNullOfOrNull { req.str(it) }
        val readOnly = listOf("Get", "Describe", "List", "Lookup", "Search").any { op.startsWith(it) }
        // Every recorded event has username standin, whereas CloudTrail records the identity that
        // made the call.
        events += RecordedEvent(UUID.randomUUID().toString(), op, "cloudtrail.amazonaws.com", now(), "standin", readOnly, resource, req, errorCode)
    }
}
