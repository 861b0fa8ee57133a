package com.norvitor.ui.adapter;

/**
 * 消息列表适配器。
 * <p>
 * NoticeMessageFragment and LogisticsMessageFragment only declare a field of this type; their
 * message lists are shown with CateMessageListAdapter, so nothing creates or calls this one.
 */
public class MessageListAdapter {
}
