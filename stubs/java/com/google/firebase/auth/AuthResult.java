// Stand-in for com.google.firebase.auth.AuthResult from firebase-auth, which is not served.
// MiscFragment only receives it as the result type of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
