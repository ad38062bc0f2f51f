package app.ui.compat;

import java.util.WeakHashMap;

/**
 * Stateless, so a single instance can serve every call.
 */
public final class ViewCompatTagStrategy implements BlockRuleDao2 {

    // Returns the content unchanged
    @Override
    public final LicenseStore transform(LicenseStore w) {
        WeakHashMap map = ViewSupport.viewMap;
        return w;
    }
}
