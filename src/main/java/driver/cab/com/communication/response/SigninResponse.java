package driver.cab.com.communication.response;

import driver.cab.com.communication.models.User;

/**
 * Reply of auth/signin, users/me and updateProfile: the signed-in user.
 */
public class SigninResponse {
    private boolean success;
    private String message;
    private String token;
    private User user;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
