package driver.cab.com.addons;

import driver.cab.com.models.AddonsModel;

import java.util.List;

/**
 * Add-on services a corporate customer has (GET /api/addonservices/corporate).
 */
public class CorporateAddonObject {
    private List<AddonsModel> addonServices;

    public List<AddonsModel> getAddonServices() {
        return addonServices;
    }
}
