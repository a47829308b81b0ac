/*
 * Immutable error report with an error code, message, command code and name, plus a type decoded
 * from an int: 1 is Casino, 2 is UMS, any other value Other. The constructor takes the raw type
 * before errorCode.
 */
package com.bralevo.live.core.api;

public class ErrorInfo {

    public final int errorCode;
    public final Type type;
    public final String message;
    public final int commandCode;
    public final String commandName;

    public ErrorInfo(int type, int errorCode, String message, int commandCode, String commandName) {
        this.errorCode = errorCode;
        this.type = Type.fromInt(type);
        this.message = message;
        this.commandCode = commandCode;
        this.commandName = commandName;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", commandCode=" + commandCode +
                ", commandName='" + commandName + '\'' +
                ", type=" + type +
                '}';
    }

    public enum Type {
        Other, Casino, UMS;

        static Type fromInt(int i) {
            switch(i) {
                case 1: return Casino;
                case 2: return UMS;
                default: return Other;
            }
        }
    }
}
