/*
 * Sends one request through a caller-supplied block and returns the response body as text, trying
 * the ServerApi's base URLs in order. Each Response is closed automatically. The body is decoded
 * with its declared charset, or UTF-8 if none is declared, and any byte order mark is honoured. A
 * status outside 2xx becomes a ServerException carrying the code and the body text. invoke builds
 * a fresh copy through create and runs it directly, since the body never suspends.
 */
package app.license.sync;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

/**
 * Runs [block] against each configured base URL in order.
 * A [ServerException] is rethrown immediately; an [IOException] moves on to the
 * next URL. If every URL fails, the last IOException is thrown.
 */
@DebugMetadata(c = "com.evdezo.smsmanager.data.license.ServerApiClient$execute$2", f = "ServerApiClient.kt", l = {}, m = "invokeSuspend")
final class ExecuteLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {

    public final ServerApi client;

    public final Function1 block;

    public ExecuteLambda(ServerApi serverApiClient, Function1<? super String, Response> block, Continuation<? super ExecuteLambda> continuation) {
        super(2, (Continuation) continuation);
        this.client = serverApiClient;
        this.block = block;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExecuteLambda(this.client, this.block, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super String> completion) {
        return ((ExecuteLambda) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            IOException lastError = null;
            // With an empty list the loop never runs, lastError stays null, and the method throws
            // an IOException instead.
            for (String baseUrl : (List<String>) this.client.baseUrls) {
                // The response is closed after its body has been read and its status checked.
                try (Closeable closeable = (Closeable) this.block.invoke(baseUrl)) {
                    Response response = (Response) closeable;
                    ResponseBody body = response.body();
                    int code = response.code();
                    String text;
                    if (body == null) {
                        text = null;
                    } else {
                        try (BufferedSource source = body.source()) {
                            MediaType contentType = body.contentType();
                            Charset charset;
                            // A charset named in Content-Type takes priority; when the header is
                            // missing, or names no charset, UTF-8 is used.
                            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                                charset = Charsets.UTF_8;
                            }
                            // readBomAsCharset lets a byte order mark at the start of the body
                            // override the chosen charset, and consumes the mark so it is not part
                            // of the text.
                            text = source.readString(Util.readBomAsCharset(source, charset));
                        }
                    }
                    // A missing body counts as empty text, so neither the status check nor the
                    // return ever sees null.
                    if (text == null) {
                        text = "";
                    }
                    // For example, a 204 returns the empty text, while a 404 with a blank body
                    // throws ServerException(404, "HTTP 404").
                    if (200 > code || code >= 300) {
                        if (StringsKt.isBlank(text)) {
                            text = "HTTP ".concat(String.valueOf(code));
                        }
                        throw new ServerException(code, text);
                    }
                    return text;
                } catch (ServerException serverException) {
                    throw serverException;
                } catch (IOException ioException) {
                    // Only the latest IOException is kept; an earlier failure is replaced when a
                    // later URL also fails.
                    lastError = ioException;
                }
            }
            throw lastError == null ? new IOException("no server endpoints") : lastError;
        } catch (Throwable thrown) {
            // Throwables leave through sneakyThrow, so checked exceptions such as IOException
            // reach the caller unchanged even though invokeSuspend declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is; the
        // RuntimeException return type only lets callers write it as a throw expression.
        throw (T) thrown;
    }
}
