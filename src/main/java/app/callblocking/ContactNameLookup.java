/*
 * Looks up the contact name for one phone number inside a coroutine body and returns the lookup
 * result as the body's result. invoke first calls create, which builds a fresh instance with the
 * same context and number and the supplied continuation. It then runs invokeSuspend on that new
 * instance, and that step calls ContactLookup.findContactName.
 */
package app.callblocking;

import android.content.Context;

import app.filter.ContactLookup;

@k7.e_2(
        c = "com.evdezo.smsmanager.presentation.screen.ConversationDetailScreenKt$ConversationDetailScreen$4$1$1",
        f = "ConversationDetailScreen.kt",
        l = {},
        m = "invokeSuspend")
final class ContactNameLookup extends k7.i_2 implements r7.p_2<b8.k0_2, i7.e_2<? super String>, Object> {

    public final Context context;
    public final String phoneNumber;

    public ContactNameLookup(Context context, String str, i7.e_2<? super ContactNameLookup> continuation) {
        super(2, (i7.e_2) continuation);
        this.context = context;
        this.phoneNumber = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j7.a_2 coroutineSingletons = j7.a_2.COROUTINE_SUSPENDED;
        e7.r_2.b(obj);
        // Whatever findContactName returns, null included, is handed straight back.
        return ContactLookup.findContactName(context, phoneNumber);
    }

    @Override
    public final i7.e_2 create(Object obj, i7.e_2 continuation) {
        return new ContactNameLookup(context, phoneNumber, continuation);
    }

    @Override
    public final Object invoke(Object $this$produceState, Object obj) {
        return ((ContactNameLookup) create((b8.k0_2) $this$produceState, (i7.e_2) obj)).invokeSuspend(e7.f0_2.a);
    }
}
