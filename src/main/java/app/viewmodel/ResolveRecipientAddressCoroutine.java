/*
 * Looks a phone number up among contacts and yields the number of the match found, or null. create
 * copies the captured $phoneNumber into a fresh instance, and invoke builds one and runs it
 * straight away. invokeSuspend makes no suspending call, so it finishes in one pass.
 */
package app.viewmodel;

import android.content.Context;

import app.filter.ContactMatch;
import app.filter.ContactSearch;
import app.links.AppContext;

@k7.e_2(c = "com.evdezo.smsmanager.presentation.viewmodel.NewMessageViewModel$resolveRecipientAddress$2", f = "NewMessageViewModel.kt", l = {}, m = "invokeSuspend")
final class ResolveRecipientAddressCoroutine extends k7.i_2 implements r7.p_2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super String>, Object> {
    public final String $phoneNumber;

    public ResolveRecipientAddressCoroutine(String str, kotlin.coroutines.Continuation<? super ResolveRecipientAddressCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$phoneNumber = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResolveRecipientAddressCoroutine(this.$phoneNumber, continuation);
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation<? super String> continuation) {
        return ((ResolveRecipientAddressCoroutine) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j7.a_2 coroutineSingletons = j7.a_2.COROUTINE_SUSPENDED;
        e7.r_2.b(obj);
        ContactSearch contactSearch = ContactSearch.instance;
        AppContext.instance.getClass();
        Context appContext = AppContext.getContext();
        contactSearch.getClass();
        // ContactSearch.search is given the application context, the phone number and 1. The value
        // from f7.y_2.r is cast to ContactMatch and checked for null below.
        ContactMatch contactMatch = (ContactMatch) f7.y_2.r(ContactSearch.search(appContext, this.$phoneNumber, 1));
        // With no match the caller gets null, not the number it passed in.
        if (contactMatch != null) {
            return contactMatch.number;
        }
        return null;
    }
}
