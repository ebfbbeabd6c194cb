package unnamed

/**
 * A failed web-service call: the HTTP status (0 when offline), the service's error code, the
 * message to show, and the service's own text ([detail]).
 */
class ApiException(
    @JvmField val status: Int,
    @JvmField val code: String?,
    message: String,
    serverMessage: String?,
) : Exception(message) {
    @JvmField
    val detail: String? = serverMessage
}
