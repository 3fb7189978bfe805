package driver.cab.com.DispatcherModule.models;

import java.util.List;

/**
 * Dispatcher dashboard reply: one counter per tile.
 */
public class ResponseDispatcherDashboard {
    private List<DashboardItems> items;

    public List<DashboardItems> getItems() {
        return items;
    }

    /**
     * One dashboard tile: its name and its count.
     */
    public static class DashboardItems {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
