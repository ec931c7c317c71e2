package oaid

/** Result of an OAID lookup. */
interface OaidCallback {
  fun onSuccess(s: String?)

  fun onFailure(e: Exception?)
}
