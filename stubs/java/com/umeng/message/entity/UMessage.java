// Stand-in for Umeng push 6.0.1 (see com.umeng.message.UHandler): the message fields the app and the
// handlers read, parsed from the SDK's JSON form {msg_id, display_type, body{...}, extra{...}}.

package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String msg_id;
    public String display_type;
    public String after_open;
    public String custom;
    public String url;
    public String activity;
    public Map<String, String> extra;
    public boolean clickOrDismiss;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.getString("msg_id");
        display_type = json.getString("display_type");
        JSONObject body = json.getJSONObject("body");
        after_open = body.optString("after_open");
        custom = body.optString("custom");
        url = body.optString("url");
        activity = body.optString("activity");
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = ex.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, ex.getString(key));
            }
        }
    }
}
