package me.charity.core.app

import android.app.Application

/**
 * Application base of the app modules; they override onCreate.
 */
open class BaseApplication : Application()
