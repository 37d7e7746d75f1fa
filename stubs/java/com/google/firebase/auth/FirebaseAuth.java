// Stand-in for com.google.firebase.auth.FirebaseAuth from firebase-auth, which is not served.
// signInWithCredential succeeds only when the credential's code equals the code PhoneAuthProvider
// issued for its verification id; otherwise it fails with
// FirebaseAuthInvalidCredentialsException. The Task comes from a TaskCompletionSource, so its
// listeners run on the main thread as with the real library.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String issued = PhoneAuthProvider.issuedCode(credential.getVerificationId());
        if (issued != null && issued.equals(credential.getSmsCode())) {
            source.setResult(new AuthResult() {
            });
        } else {
            source.setException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        return source.getTask();
    }
}
