/*
 * Shows a long toast if a nullable String state holds a message when the body runs, then clears
 * the view model's _error by setting it to null. invoke builds a fresh copy through create with
 * the same state, context and view model and runs invokeSuspend on it, so every run reads the
 * state's value at that moment.
 */
package app.callblocking;

import android.content.Context;
import android.widget.Toast;

import app.viewmodel.ConversationListViewModel;

@k7.e_2(
        c = "com.evdezo.smsmanager.presentation.screen.ConversationListScreenKt$ConversationListScreen$2",
        f = "ConversationListScreen.kt",
        l = {},
        m = "invokeSuspend")
final class ConversationListToastEffect extends k7.i_2 implements r7.p_2<b8.k0_2, i7.e_2<? super e7.f0_2>, Object> {

    public final s0.i4_2 messageState;
    public final Context context;
    public final ConversationListViewModel viewModel;

    public ConversationListToastEffect(s0.i4_2<String> messageState, Context context, ConversationListViewModel conversationListViewModel, i7.e_2<? super ConversationListToastEffect> continuation) {
        super(2, (i7.e_2) continuation);
        this.messageState = messageState;
        this.context = context;
        this.viewModel = conversationListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j7.a_2 coroutineSingletons = j7.a_2.COROUTINE_SUSPENDED;
        e7.r_2.b(obj);
        // Show the toast, then reset the view model state
        String message = (String) messageState.getValue();
        // A null value means there is nothing to show, so no toast appears and _error is left
        // alone.
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            // The reset comes after the toast is queued and writes the same null value that the
            // check above skips.
            viewModel._error.setValue(null);
        }
        return e7.f0_2.a;
    }

    @Override
    public final i7.e_2 create(Object obj, i7.e_2 continuation) {
        return new ConversationListToastEffect(messageState, context, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object $this$LaunchedEffect, Object obj) {
        return ((ConversationListToastEffect) create((b8.k0_2) $this$LaunchedEffect, (i7.e_2) obj)).invokeSuspend(e7.f0_2.a);
    }
}
