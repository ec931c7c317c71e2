package app.bean

/** A login's answer: the token the later requests carry, and when it expires. */
class LoginResultBean(var token: String = "", var expire: String? = null)
