package driver.cab.com;

/**
 * Carries no data; a receiver can only react to its type.
 */
public class DissMissReciptEvent {
}
