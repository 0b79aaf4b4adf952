package com.github.velvevel.login.screen

/**
 * How the verify-code screen signs in; the login screen opens it for a phone number.
 */
enum class LoginType {
    PHONE
}
