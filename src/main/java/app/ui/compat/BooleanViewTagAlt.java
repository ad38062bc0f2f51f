/*
 * Passes its constructor arguments straight to the base handler and answers readValue with
 * ViewPropertyReader.readAltFlag for the view.
 */
package app.ui.compat;

import android.view.View;

class BooleanViewTagAlt extends ViewSupport.ViewTagHandler<Boolean> {
    public BooleanViewTagAlt(int tagKey, Class type, int minApi) {
        super(tagKey, type, minApi);
    }
    @Override
    public final Object readValue(View view) {
        return ViewSupport.ViewPropertyReader.readAltFlag(view);
    }
}
