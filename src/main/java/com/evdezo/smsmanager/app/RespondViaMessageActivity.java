/*
 * Builds the compose screen's content from the launching intent, then installs it through m_2.a.
 * The recipient comes from an extra or the data URI, and the body comes from EXTRA_TEXT.
 */
package com.evdezo.smsmanager.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import a1.d_2;
import b.i_2;
import b.o_2;
import c.m_2;

/**
 * Shows the compose screen prefilled with the recipient and text taken from
 * the launching intent.
 */
public final class RespondViaMessageActivity extends i_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        o_2.a(this);

        Intent intent = getIntent();
        String recipient = "";
        if (intent != null) {
            recipient = intent.getStringExtra("com.evdezo.smsmanager.extra.RECIPIENT");
            // Falls back to the URI's scheme-specific part, so smsto:12345 yields 12345.
            if (recipient == null) {
                Uri data = intent.getData();
                if (data != null) recipient = data.getSchemeSpecificPart();
            }
            // Either source may be missing; defaulting to an empty string means the content never
            // receives null.
            if (recipient == null) recipient = "";
        }
        String body = "";
        if (intent != null) {
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (text != null) body = text;
        }

        RespondViaMessageContent content = new RespondViaMessageContent(recipient, body, this);
        m_2.a(this, new d_2(1171724606, true, content));
    }
}
