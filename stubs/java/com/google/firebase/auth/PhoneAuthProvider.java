// Stand-in for com.google.firebase.auth.PhoneAuthProvider from firebase-auth, which is not
// served, and which needs Google's servers to send an SMS. Here the "server" is the static map
// ISSUED_CODES: verifyPhoneNumber issues a random 6-digit code under a new verification id, then,
// through the executor passed in, calls onCodeSent and delivers the code as automatic SMS
// retrieval does (onVerificationCompleted with a credential holding the code).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    /** Verification id to issued code. */
    static final Map<String, String> ISSUED_CODES = new HashMap<>();

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final Random RANDOM = new Random();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  OnVerificationStateChangedCallbacks callbacks) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ENGLISH, "%06d", RANDOM.nextInt(1000000));
        synchronized (ISSUED_CODES) {
            ISSUED_CODES.put(verificationId, code);
        }
        executor.execute(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
        executor.execute(() -> callbacks.onVerificationCompleted(new PhoneAuthCredential(verificationId, code)));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    static String issuedCode(String verificationId) {
        synchronized (ISSUED_CODES) {
            return verificationId == null ? null : ISSUED_CODES.get(verificationId);
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
