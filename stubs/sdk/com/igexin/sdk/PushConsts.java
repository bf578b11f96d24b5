// Stand-in for the Getui push SDK's PushConsts: the keys and commands of the SDK's broadcast to the
// app's receiver (an Intent with action PushManager.ACTION whose extras hold CMD_ACTION).
package com.igexin.sdk;

public class PushConsts {
    /** Extras key of the command (int). */
    public static final String CMD_ACTION = "action";
    /** A push message: extras "payload" (byte[]), "taskid" and "messageid" (String). */
    public static final int GET_MSG_DATA = 10001;
    /** The client id: extras "clientid" (String). */
    public static final int GET_CLIENTID = 10002;
}
