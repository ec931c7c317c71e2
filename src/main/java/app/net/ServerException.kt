/*
 * Server error with its code, message, parsed data and raw body text.
 */
package app.net

import okhttp3.Response
import rxhttp.wrapper.exception.ParseException

class ServerException(
    code: String,
    msg: String,
    response: Response,
    val data: Any?,
    val body: String
) : ParseException(code, msg, response)
