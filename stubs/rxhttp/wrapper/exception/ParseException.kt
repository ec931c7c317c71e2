// Stand-in for RxHttp's rxhttp.wrapper.exception.ParseException (library not served): a body that
// parsed but was refused, with the server's code and message.
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

open class ParseException(val errorCode: String, message: String?, response: Response) : IOException(message)
