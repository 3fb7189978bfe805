package driver.cab.com.communication.models;

/**
 * One message of a support conversation or alert thread. type tells who wrote it ("driver" or
 * the other side); media is a server path of an attached picture.
 */
public class ChatModel {
    private String _id;
    private String message;
    private String media;
    private String type;
    private String created;
    private DisputeChatModel.SenderBean sender;

    public void set_id(String id) {
        this._id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMedia() {
        return media;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public DisputeChatModel.SenderBean getSender() {
        return sender;
    }

    public void setSender(DisputeChatModel.SenderBean sender) {
        this.sender = sender;
    }
}
