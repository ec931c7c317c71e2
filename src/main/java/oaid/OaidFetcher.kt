package oaid

import android.content.Context

/**
 * Reads the device OAID. The OAID comes from a vendor identifier service (MSA SDK); no such SDK
 * is bundled, so every lookup fails and callers fall back to their cached value.
 */
object OaidFetcher {
  fun fetch(context: Context, callback: OaidCallback) {
    callback.onFailure(UnsupportedOperationException("no OAID provider"))
  }
}
