package com.sobot.chat.listener;

/**
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): unread-count listener.
 */
public interface MessageListener {
    void onReceiveMessage(int unReadNum);
}
