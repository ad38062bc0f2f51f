/*
 * Shows a short toast with a fixed message if a Boolean state is true when the body runs, then
 * sets the view model's loadingState to false. If the state is false, it does nothing. invoke
 * builds a fresh copy through create with the same context, message, view model and state, then
 * runs invokeSuspend on it, so each run reads the state's current value.
 */
package app.callblocking;

import android.content.Context;
import android.widget.Toast;

import app.viewmodel.ConversationListViewModel;

@k7.e_2(
        c = "com.evdezo.smsmanager.presentation.screen.ConversationListScreenKt$ConversationListScreen$3",
        f = "ConversationListScreen.kt",
        l = {},
        m = "invokeSuspend")
final class ConversationListClearEffect extends k7.i_2 implements r7.p_2<b8.k0_2, i7.e_2<? super e7.f0_2>, Object> {

    public final Context context;
    public final String message;
    public final ConversationListViewModel viewModel;
    public final s0.i4_2 showState;

    public ConversationListClearEffect(Context context, String str, ConversationListViewModel conversationListViewModel, s0.i4_2<Boolean> showState, i7.e_2<? super ConversationListClearEffect> continuation) {
        super(2, (i7.e_2) continuation);
        this.context = context;
        this.message = str;
        this.viewModel = conversationListViewModel;
        this.showState = showState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j7.a_2 coroutineSingletons = j7.a_2.COROUTINE_SUSPENDED;
        e7.r_2.b(obj);
        // Show the toast, then reset the flag
        boolean show = (Boolean) showState.getValue();
        if (show) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            // Only loadingState is written here; showState keeps whatever value it had.
            viewModel.loadingState.setValue(Boolean.FALSE);
        }
        return e7.f0_2.a;
    }

    @Override
    public final i7.e_2 create(Object obj, i7.e_2 continuation) {
        return new ConversationListClearEffect(context, message, viewModel, showState, continuation);
    }

    @Override
    public final Object invoke(Object $this$LaunchedEffect, Object obj) {
        return ((ConversationListClearEffect) create((b8.k0_2) $this$LaunchedEffect, (i7.e_2) obj)).invokeSuspend(e7.f0_2.a);
    }
}
