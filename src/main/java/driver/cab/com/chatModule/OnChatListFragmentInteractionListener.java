package driver.cab.com.chatModule;

import driver.cab.com.communication.models.ChatModel;

/**
 * Callback for interactions with a chat message item.
 */
public interface  OnChatListFragmentInteractionListener  {
    /**
     * Receives the tapped message. The method shares the interface's name.
     */
    void OnChatListFragmentInteractionListener(ChatModel item);
}
