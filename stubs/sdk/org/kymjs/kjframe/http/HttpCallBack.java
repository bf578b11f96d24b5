// Stand-in for KJFrame's HttpCallBack: KJHttp answers it on the main thread.
package org.kymjs.kjframe.http;

public abstract class HttpCallBack {

    /** The body of a 2xx answer. */
    public void onSuccess(String t) {
    }

    /** errorNo is the HTTP status of a non-2xx answer (strMsg its body), or -1 when no answer came. */
    public void onFailure(int errorNo, String strMsg) {
    }
}
