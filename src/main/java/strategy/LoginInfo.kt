package strategy

/** What a login strategy needs to start its login. */
interface LoginInfo
