package unnamed

/** The web-service client is the service container built as (base URL, token, user agent). */
typealias ApiClient = ServiceContainer
