package adcallback

/** What an ad reports back to its caller. Each ad kind takes its own kind of callback (see the subtypes). */
interface AdCallback
