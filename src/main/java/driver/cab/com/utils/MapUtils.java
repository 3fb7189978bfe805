package driver.cab.com.utils;

import android.content.res.Resources;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;

/**
 * The look shared by the trip maps: business and transit points are hidden so the trip markers
 * and the route stand out.
 */
public class MapUtils {

    private static final String STYLE_JSON = "["
            + "{\"featureType\":\"poi.business\",\"stylers\":[{\"visibility\":\"off\"}]},"
            + "{\"featureType\":\"transit\",\"elementType\":\"labels.icon\",\"stylers\":[{\"visibility\":\"off\"}]}"
            + "]";

    /**
     * Applies the style and keeps a 48 dp strip at the bottom free for the map's logo and
     * buttons. Screens that want the full map call LocationUtils.set0PaddingToMap afterwards.
     */
    public static void setMapStyle(GoogleMap map) {
        if (map == null) return;
        applyStyle(map);
        map.setPadding(0, 0, 0, (int) (48 * Resources.getSystem().getDisplayMetrics().density));
    }

    public static void setMapStyleWithoutPadding(GoogleMap map) {
        if (map == null) return;
        applyStyle(map);
        map.setPadding(0, 0, 0, 0);
    }

    private static void applyStyle(GoogleMap map) {
        try {
            map.setMapStyle(new MapStyleOptions(STYLE_JSON));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        map.getUiSettings().setMapToolbarEnabled(false);
    }
}
