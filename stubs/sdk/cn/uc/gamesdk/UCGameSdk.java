// Stand-in for the game SDK (sign-in and billing), which cannot be had here: see README.md.
// It signs in with a new session id and answers every payment unpaid unless a test set it paid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.UUID;

public class UCGameSdk {
    private static final UCGameSdk sdk = new UCGameSdk();

    private SDKEventReceiver receiver;
    private Activity initActivity;
    private boolean paid;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    /** Only a test's own call sets payments paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) throw new AliLackActivityException();
        if (params == null || !params.containsKey("gameParams")) {
            send(2, "gameParams missing");
            return;
        }
        initActivity = activity;
        send(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        send(4, UUID.randomUUID().toString());
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (params == null || !params.containsKey("cp_order_id") || !params.containsKey("order_amount")) {
            throw new IllegalArgumentException("cp_order_id and order_amount are required");
        }
        if (!paid) {
            send(8, "unpaid");
            return;
        }
        Bundle order = new Bundle();
        for (String key : params.keySet()) order.putString(key, String.valueOf(params.get(key)));
        send(7, order);
    }

    public void exit(Activity activity, SDKParams params) {
        send(15, "exit");
    }

    /** The SDK is initialised for the activity that initSdk was given. */
    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) throw new AliLackActivityException();
        if (activity != initActivity) throw new AliNotInitException();
    }

    private void send(int event, Object arg) {
        if (receiver == null) return;
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || subscribe.event() != event) continue;
            try {
                method.setAccessible(true);
                if (method.getParameterCount() == 0) method.invoke(receiver);
                else method.invoke(receiver, arg);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
