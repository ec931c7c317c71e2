/*
 * Carries an event code string with an optional payload of any type, which can be reassigned after
 * construction.
 */
package app.event

class EventMessage(
    val eventCode: String ,
    var payload: Any? = null ,
) {
}
