package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** The block [ServiceContainer.request] runs on the IO dispatcher: one call to the web service. */
class ApiCallBlock(
    val params: Map<*, *>?,
    val services: ServiceContainer,
    val path: String,
    val body: JSONObject?,
    val method: String,
    val auth: Boolean,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiRequest.execute(services, path, (params ?: emptyMap<String, String>()) as Map<String, String>, body, method, auth)
}
