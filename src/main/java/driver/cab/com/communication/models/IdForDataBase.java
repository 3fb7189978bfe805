/*
 * Wraps one int id, zero until setId runs; the package-private field can also be set directly from
 * within this package.
 */
package driver.cab.com.communication.models;

public class IdForDataBase {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
