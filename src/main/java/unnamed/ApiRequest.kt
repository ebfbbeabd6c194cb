/*
 * Sends one JSON request over HttpURLConnection and turns the reply into a JSONObject or an
 * ApiException. It also sends a contact's rating change through the view model's upload state.
 * execute builds the URL from the service base, adds the bearer token when asked, writes any
 * payload and disconnects at the end. setRating rolls the shown rating back when its request
 * fails.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.peassolutions.enoniva.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

object ApiRequest {

    suspend fun execute(
        services: ServiceContainer,
        path: String,
        query: Map<String, String> = emptyMap(),
        payload: JSONObject? = null,
        method: String = "GET",
        auth: Boolean = true
    ): JSONObject {

        // Keys are sorted so the same map always gives the same URL, with each part URL-encoded;
        // e.g. {b=2, a=1} becomes ?a=1&b=2.
        val queryPart = if (query.isEmpty()) "" else "?" + query.entries
            .sortedBy { it.key }
            .joinToString("&") { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val url = services.resolveUrl(path) + queryPart
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 20000
            readTimeout = 60000
            setRequestProperty("Accept", "application/json")

            setRequestProperty("User-Agent", services.userAgent)
            if (auth) services.token?.let { setRequestProperty("Authorization", "Bearer $it") }
            if (payload != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
            }
        }
        try {
            if (payload != null) connection.outputStream.use { it.write(payload.toString().toByteArray(Charsets.UTF_8)) }
            val status = connection.responseCode
            // Failed replies are read from the error stream, and a null stream gives empty text.
            val text = (if (status in 200..299) connection.inputStream else connection.errorStream)
                ?.use { it.readBytes().toString(Charsets.UTF_8) }
                .orEmpty()
            if (status !in 200..299) {
                // A non-JSON error body gives a null response, so code and serverMessage stay null
                // and getErrorMessage gets only the status.
                val response = runCatching { JSONObject(text) }.getOrNull()
                val code = response?.optString("error")?.takeIf { it.isNotEmpty() }
                throw ApiException(
                    status = status,
                    code = code,
                    message = ServiceContainer.getErrorMessage(code, status),
                    serverMessage = response?.optString("message")?.takeIf { it.isNotEmpty() }
                )
            }
            if (text.isBlank()) return JSONObject()
            // A body that is not an object is parsed as an array and wrapped under items, and text
            // that is neither throws.
            return runCatching { JSONObject(text) }
                .getOrElse { JSONObject().put("items", JSONArray(text)) }
        } catch (offline: IOException) {
            // Any IOException while connecting, writing or reading becomes status 0 with the
            // offline text.
            throw ApiException(
                status = 0,
                code = null,
                message = ContextHolder.context?.getString(R.string.err_offline).orEmpty(),
                serverMessage = null
            )
        } finally {
            connection.disconnect()
        }
    }

    suspend fun setRating(vm: SessionViewModel, person: PersonInfo, newRating: Int?, oldRating: Int?, ratingState: MutableState<Int?>, errorState: MutableState<String?>) {
        try {
            vm.createUploadState().request(
                "PATCH",
                "/api/contacts/${person.id}",
                emptyMap<String, String>(),
                JSONObject().put("rating", newRating ?: JSONObject.NULL),
                true
            )
            vm.writeCounter.set(vm.writeCounter.get() + 1)
        } catch (error: Exception) {
            // On any failure the rating state goes back to oldRating and errorState gets the
            // error's message.
            ratingState.value = oldRating
            errorState.value = vm.messageOf(error)
        }
    }
}
