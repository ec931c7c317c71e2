package callback

/** Callback type of MemberService's deprecated toAuthFailedPage overload (no member is called on it). */
interface BooleanCallback<T>
