/*
 * A tag handler whose readValue returns ViewPropertyReader.readFlag for the view. Its constructor
 * arguments go straight to the base handler.
 */
package app.ui.compat;

import android.view.View;

class BooleanViewTag extends ViewSupport.ViewTagHandler<Boolean> {
    public BooleanViewTag(int tagKey, Class type, int minApi) {
        super(tagKey, type, minApi);
    }
    @Override
    public final Object readValue(View view) {
        return ViewSupport.ViewPropertyReader.readFlag(view);
    }
}
