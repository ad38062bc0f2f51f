/*
 * Sends a new message's body to its address over SMS. invokeSuspend chooses an SmsManager from the
 * optional subscription id and makes sent and delivered PendingIntents from the message's id and
 * timestamp with the address and body. It then uses a single or a multipart send, depending on how
 * many parts the body splits into. create rebuilds the instance from the four captured values, and
 * invoke runs it immediately. Nothing here suspends, so the send completes in one pass.
 */
package app.viewmodel;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.telephony.SmsManager;

import com.evdezo.smsmanager.data.receiver.SmsStatusIntents;
import com.evdezo.smsmanager.domain.model.Message;
import app.links.AppContext;

import java.util.ArrayList;

@k7.e_2(c = "com.evdezo.smsmanager.presentation.viewmodel.NewMessageViewModel$send$1$1", f = "NewMessageViewModel.kt", l = {}, m = "invokeSuspend")
final class SendNewMessageSmsCoroutine extends k7.i_2 implements r7.p_2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final String $address;
    public final String $body;
    public final Message $message;
    public final Integer $subscriptionId;

    public SendNewMessageSmsCoroutine(Integer num, Message message, String str, String str2, kotlin.coroutines.Continuation<? super SendNewMessageSmsCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$subscriptionId = num;
        this.$message = message;
        this.$address = str;
        this.$body = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SendNewMessageSmsCoroutine(this.$subscriptionId, this.$message, this.$address, this.$body, continuation);
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return ((SendNewMessageSmsCoroutine) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SmsManager smsManager;
        j7.a_2 coroutineSingletons = j7.a_2.COROUTINE_SUSPENDED;
        e7.r_2.b(obj);
        AppContext.instance.getClass();
        Context appContext = AppContext.getContext();
        Integer num = this.$subscriptionId;
        // A non-null id uses createForSubscriptionId on the SmsManager system service from API 31,
        // and the static getSmsManagerForSubscriptionId below that. Without an id the default
        // manager is used.
        if (num != null && Build.VERSION.SDK_INT >= 31) {
            smsManager = appContext.getSystemService(SmsManager.class).createForSubscriptionId(num.intValue());
        } else if (num != null) {
            smsManager = SmsManager.getSmsManagerForSubscriptionId(num.intValue());
        } else {
            smsManager = SmsManager.getDefault();
        }
        SmsManager smsManager3 = smsManager;
        SmsStatusIntents smsStatusIntents = SmsStatusIntents.INSTANCE;
        Message message = this.$message;
        PendingIntent sentIntent = smsStatusIntents.sentIntent(appContext, message.getId(), message.getTimestamp(), this.$address, this.$body);
        PendingIntent deliveredIntent = smsStatusIntents.deliveredIntent(appContext, message.getId(), message.getTimestamp(), this.$address, this.$body);
        // divideMessage returns the body cut into SMS-sized parts. When only one part comes back,
        // sendTextMessage sends the original body with a null service-center address, meaning the
        // default.
        ArrayList<String> divideMessage = smsManager3.divideMessage(this.$body);
        if (divideMessage.size() > 1) {
            ArrayList arrayList = new ArrayList(divideMessage.size());
            ArrayList arrayList2 = new ArrayList(divideMessage.size());
            int size = divideMessage.size();
            // Each part gets the same sent and delivered intent, so a body split in two sends
            // two-element lists. The sent intent is broadcast for each part as it goes out.
            for (int i = 0; i < size; i++) {
                arrayList.add(sentIntent);
                arrayList2.add(deliveredIntent);
            }
            smsManager3.sendMultipartTextMessage(this.$address, null, divideMessage, arrayList, arrayList2);
        } else {
            smsManager3.sendTextMessage(this.$address, null, this.$body, sentIntent, deliveredIntent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
