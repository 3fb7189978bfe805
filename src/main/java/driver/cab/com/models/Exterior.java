/*
 * Four public boolean exterior check flags, each false until set.
 */
package driver.cab.com.models;

public class Exterior {
    public boolean bodyDamage,cleanWin,iswiperOk,leakFluids;
}
