/*
 * Event carrier that pairs a fixed code with a mutable, optional payload.
 */
package event2

class EventMessage (
    val eventCode: String,
    var data: Any? = null
)
