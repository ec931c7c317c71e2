package model

/** The login answer handed to loginWithCode's callback (no member is read in the tree). */
class LoginResult
