package app.ui.compat;

import android.view.View;

class TextViewTagAlt extends ViewSupport.ViewTagHandler<CharSequence> {
    public TextViewTagAlt(int tagKey, Class type, int frameworkMinApi, int compatMinApi) {
        super(tagKey, type, frameworkMinApi, compatMinApi);
    }
    @Override
    public final Object readValue(View view) {
        // Same as TextViewTag, except the text comes from ViewTextReader.
        return ViewSupport.ViewTextReader.readText(view);
    }
}
