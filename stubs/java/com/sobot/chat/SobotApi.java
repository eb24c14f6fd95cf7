package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.MessageListener;

/**
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served). No chat service can be
 * reached: starting a chat only says so; the unread count stays 0.
 */
public class SobotApi {

    public static void startSobotChat(Context context, Information info) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    public static void setMessageListener(MessageListener listener) {
        if (listener != null) {
            listener.onReceiveMessage(0);
        }
    }
}
