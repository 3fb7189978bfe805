/*
 * A Realm-stored record that pairs an email address with a string id used as its primary key.
 * EmailPresenter filters lists of these records for an autocomplete popup.
 */
package driver.cab.com.auto_complete;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EmailModel extends RealmObject {
    @PrimaryKey
    private String id;
    private String email;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Required by Realm
     */
    public EmailModel() {
    }

    public EmailModel(String email) {
        this.email = email;
    }
    /**
     * The email comes first and the id second, which is the reverse of the field order above.
     */
    public EmailModel(String email, String Id) {
        this.email = email;
        this.id = Id;
    }

    public String getEmail() {
        return email;
    }
}
