// Stand-in for Umeng push 6.0.1 (see UHandler).

package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
