package app.ui.compat;

import android.view.View;

class TextViewTag extends ViewSupport.ViewTagHandler<CharSequence> {
    public TextViewTag(int tagKey, Class type, int frameworkMinApi, int compatMinApi) {
        // Takes separate framework and compat minimum API levels, unlike the boolean tags.
        super(tagKey, type, frameworkMinApi, compatMinApi);
    }
    @Override
    public final Object readValue(View view) {
        return ViewSupport.ViewPropertyReader.readText(view);
    }
}
