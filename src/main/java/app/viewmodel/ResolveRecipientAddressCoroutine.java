package app.viewmodel;

import android.content.Context;

import app.filter.ContactMatch;
import app.filter.ContactSearch;
import app.links.AppContext;

@k7.e_2(c = "com.evdezo.smsmanager.presentation.viewmodel.NewMessageViewModel$resolveRecipientAddress$2", f = "NewMessageViewModel.kt", l = {}, m = "invokeSuspend")
final class ResolveRecipientAddressCoroutine extends k7.i_2 implements r7.p_2<b8.k0_2, i7.e_2<? super String>, Object> {
    public final String $phoneNumber;

    // The phone number is the only captured state; create copies it into a new instance for each
    // run.
    public ResolveRecipientAddressCoroutine(String str, i7.e_2<? super ResolveRecipientAddressCoroutine> continuation) {
        super(2, (i7.e_2) continuation);
        this.$phoneNumber = str;
    }

    @Override
    public final i7.e_2 create(Object obj, i7.e_2 continuation) {
        return new ResolveRecipientAddressCoroutine(this.$phoneNumber, continuation);
    }

    @Override
    public final Object invoke(b8.k0_2 coroutineScope, i7.e_2<? super String> continuation) {
        return ((ResolveRecipientAddressCoroutine) create(coroutineScope, continuation)).invokeSuspend(e7.f0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j7.a_2 coroutineSingletons = j7.a_2.COROUTINE_SUSPENDED;
        e7.r_2.b(obj);
        ContactSearch contactSearch = ContactSearch.instance;
        AppContext.instance.getClass();
        Context appContext = AppContext.getContext();
        contactSearch.getClass();
        ContactMatch contactMatch = (ContactMatch) f7.y_2.r(ContactSearch.search(appContext, this.$phoneNumber, 1));
        // The contact's stored number is returned rather than $phoneNumber, so its format may
        // differ. With no match the result is null, not the input.
        if (contactMatch != null) {
            return contactMatch.number;
        }
        return null;
    }
}
