/*
 * Event that carries one phone token, supplied through its constructor.
 */
package com.weldara.user_lib.data.event;

public class OneKeyLoginEvent {

    public String phoneToken = "";

    public OneKeyLoginEvent(String phoneToken) {
        this.phoneToken = phoneToken;
    }

}
