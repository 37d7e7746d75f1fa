// Stand-in for com.google.firebase.iid.InstanceIdResult from firebase-iid, which is not served.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
