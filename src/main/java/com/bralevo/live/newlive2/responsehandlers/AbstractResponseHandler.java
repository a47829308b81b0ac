/*
 * Routes protobuf response messages to handler methods found by reflection on the concrete
 * subclass. handle reads the message's errorType; a non-success value goes to a public method
 * whose first parameter is that enum's class, anything else to one whose first parameter is the
 * message's class. When this handler has no such method, its delegates are tried in the order
 * added, and the return value tells whether any took the message. Each message class's success
 * constant is looked up once and cached in a map shared by all instances.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.os.Handler;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.logic.Event;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.utils.Utils;
import com.squareup.wire.Message;
import com.squareup.wire.WireEnum;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AbstractResponseHandler {

    public static final String ERROR_TYPE = "errorType";
    public static final String ERROR_SUCCESS = "SUCCESS";
    protected static final String GENERIC_ERROR = "GENERIC_ERROR";
    /**
     * Maps a message class name to its success constant, or to null when its errorType enum has
     * none.
     */
    private static final Map<String, WireEnum> cacheMap = new HashMap<>();
    private final ArrayList<AbstractResponseHandler> delegates = new ArrayList<>();
    /**
     * Bound to the Looper of the thread that constructs the handler.
     */
    protected final Handler handler = new Handler();
    protected APIFactory apiFactory;

    public AbstractResponseHandler(APIFactory apiFactory) {
        this.apiFactory = apiFactory;
    }


    public final boolean handle(Message m, Message responseMessageInfo, Object messageInfo) {
        WireEnum errorType = null;
        try {
            errorType = Live2Utils.getEnumValue(m, ERROR_TYPE, GENERIC_ERROR);
            if (!cacheMap.containsKey(m.getClass().getName())) {
                getSuccesEnum(m);
            }
        } catch (IllegalArgumentException e) {
            Log.d(AbstractResponseHandler.class.getCanonicalName(), e.getMessage());
        }
        // A null errorType or one equal to the cached success value gives normal dispatch with
        // (message, responseMessageInfo, messageInfo); any other value calls the error method with
        // (errorType, responseMessageInfo, message). A class cached with null treats every
        // non-null errorType as an error.
        if ((errorType != null && !errorType.equals(cacheMap.get(m.getClass().getName())) ?
                !invokeMethod(errorType.getClass(), errorType, responseMessageInfo, m) :
                !invokeMethod(m.getClass(), m, responseMessageInfo, messageInfo))) {
            for (AbstractResponseHandler delegate : delegates) {
                if (delegate.handle(m, responseMessageInfo, messageInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private void getSuccesEnum(Message m) {
        try {
            // Only a public field named errorType is found; when it is missing or not an enum
            // nothing is cached, so the lookup repeats for each message of that class.
            Field f = m.getClass().getField(ERROR_TYPE);
            Class<?> type = f.getType();
            if (type.isEnum()) {
                Object[] js = type.getEnumConstants();
                for (Object j : js) {
                    // The first constant whose text contains SUCCESS becomes the cached success
                    // value.
                    if (j.toString().contains(ERROR_SUCCESS)) {
                        cacheMap.put(m.getClass().getName(), (WireEnum) j);
                        return;
                    }
                }
                cacheMap.put(m.getClass().getName(), null);
            }
        } catch (NoSuchFieldException ignored) {
        }
    }

    private boolean invokeMethod(Class<?> clazz, Object m, Object responseMessageInfo, Object messageInfo) {
        Method method = findMethod(clazz, this);
        try {
            if (method != null) {
                // The parameter count picks how many of the three arguments the method receives;
                // any other count is logged yet still reported as handled.
                switch (method.getParameterTypes().length) {
                    case 1:
                        method.invoke(this, m);
                        break;
                    case 2:
                        method.invoke(this, m, responseMessageInfo);
                        break;
                    case 3:
                        method.invoke(this, m, responseMessageInfo, messageInfo);
                        break;
                    default:
                        Utils.logError("live2", "Illegal number of arguments in method " + method.getDeclaringClass() + "@" + method.getName());
                }
                return true;
            }
        } catch (IllegalAccessException e) {
            Utils.logError("live2 handle message", "Method is not accessible", e);
        } catch (InvocationTargetException e) {
            // rethrow the failure of the invoked handler method, preferring its cause
            if (e.getCause() != null) {
                throw new RuntimeException(e.getCause());
            } else if (e.getMessage() != null) {
                throw new RuntimeException(e.getMessage());
            } else {
                throw new RuntimeException(String.format("Exception thrown during method execution in %s.%s",
                        this.getClass().getSimpleName(), method.getName()));
            }
        }
        return false;
    }

    private Method findMethod(Class<?> m, AbstractResponseHandler delegate) {
        // getMethods includes inherited public methods; the first parameter type must equal the
        // class exactly, so a method taking a superclass is not chosen.
        Method[] methods = delegate.getClass().getMethods();
        ArrayList<Method> mts = new ArrayList<>();
        for (Method method : methods) {
            if (!method.isSynthetic() && method.getParameterTypes().length > 0 &&
                    method.getParameterTypes()[0].equals(m)) {
                mts.add(method);
            }
        }
        // With several matches the first in getMethods order is used, an order Java does not
        // specify.
        if (mts.size() > 1) {
            Utils.logError("live2 response handling", "too much methods to process " + m.getName());
        }
        return mts.size() > 0 ? mts.get(0) : null;
    }

    protected void addDelegate(AbstractResponseHandler delegate) {
        // Delegates are consulted, in insertion order, only after this handler finds no method.
        delegates.add(delegate);
    }

    protected void showError(String error) {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, error);
    }

    protected void shutdown() {
        apiFactory.getNewLiveApi().shutdown();
        Utils.logD("live2 loginerror", "shutdown performed");
    }
}
