// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException from
// firebase-auth, which is not served. FirebaseAuth fails a sign-in with it when the code does not
// match the one issued for the verification id.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
