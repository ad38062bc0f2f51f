/*
 * Searches contacts for a query string inside a coroutine body and returns the matches as the
 * body's result. invoke calls create, which builds a new instance with the same context and query
 * for the given continuation. It then runs invokeSuspend on that instance, which passes the
 * context, the query and 8 to ContactSearch.search.
 */
package app.callblocking;

import android.content.Context;

import app.filter.ContactMatch;
import app.filter.ContactSearch;

import java.util.List;

@k7.e_2(
        c = "com.evdezo.smsmanager.presentation.screen.NewMessageScreenKt$NewMessageScreen$2$1",
        f = "NewMessageScreen.kt",
        l = {},
        m = "invokeSuspend")
final class NewMessageContactsLoader extends k7.i_2 implements r7.p_2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super List<? extends ContactMatch>>, Object> {

    // Both values are fixed at construction and copied as they are into every instance that create
    // builds.
    public final Context context;
    public final String query;

    public NewMessageContactsLoader(Context context, String str, kotlin.coroutines.Continuation<? super NewMessageContactsLoader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.context = context;
        this.query = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j7.a_2 coroutineSingletons = j7.a_2.COROUTINE_SUSPENDED;
        e7.r_2.b(obj);
        // The list comes back exactly as ContactSearch.search returns it.
        return ContactSearch.search(context, query, 8);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NewMessageContactsLoader(context, query, continuation);
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope $this$produceState, kotlin.coroutines.Continuation<? super List<? extends ContactMatch>> obj) {
        return ((NewMessageContactsLoader) create((kotlinx.coroutines.CoroutineScope) $this$produceState, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
