// Stand-in for Umeng push 6.0.1 (served, but its classes fail the JVM's bytecode verifier): plain
// stand-in of the called members; a message is handed to the registered handlers as the SDK hands it.

package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {
    void handleMessage(Context context, UMessage msg);
}
