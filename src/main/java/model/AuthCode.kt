package model

/** The auth answer handed to toAuthFailedPage's callback (no member is read in the tree). */
class AuthCode
