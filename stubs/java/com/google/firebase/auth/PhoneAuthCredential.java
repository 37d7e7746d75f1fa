// Stand-in for com.google.firebase.auth.PhoneAuthCredential from firebase-auth, which is not
// served. It pairs a verification id with an SMS code; FirebaseAuth checks the pair.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    String getVerificationId() {
        return verificationId;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
