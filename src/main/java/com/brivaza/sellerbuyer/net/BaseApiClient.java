/*
 * Shared base for Volley API clients. All clients share one static RequestQueue, created on first
 * use with a 10 MB disk cache under the app's cache directory and 4 network threads. If the queue
 * was stopped, the next request restarts it. Each client tags its requests with its own tag, so
 * cancelAll cancels only that client's requests. Subclasses build requests through the three
 * factory methods; newDefaultRequest posts to a URL from UrlBuilder.
 */
package com.brivaza.sellerbuyer.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.brivaza.framework.app.ListenerHost;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

public abstract class BaseApiClient {
	
    public Gson gson;
    
    private Context context;

    private static RequestQueue requestQueue;
    
    private static File cacheDir;
    
    private static boolean queueStopped = false;
    
    private Object requestTag;
    
    private RequestListener globalListener;
    
    private ResponseHandler responseHandler;

    /**
     * An Activity context is replaced by the application context, so the client and the static
     * queue it builds do not hold an Activity. The original argument is still used for the
     * ListenerHost check below.
     */
    protected BaseApiClient(Context context) {
    	if (context instanceof Activity) {
    		try {
    			this.context = context.getApplicationContext();
    		} catch (Exception e) {
    			this.context = context;
    		}
    		
    	} else {
    		this.context = context;
    	}
    	
        this.gson = new GsonBuilder().create();
        // The int sum of both hash codes is boxed once, and that same object goes to every request
        // and to cancelAll. Matching therefore works whether tags are compared by identity or by
        // equality.
        this.requestTag = this.hashCode() + this.context.hashCode();
        
        // When the creator is a ListenerHost, this client's requests are cancelled automatically
        // on the host's onDestroy.
        if (context instanceof ListenerHost) {
        	ListenerHost host = (ListenerHost) context;
        	host.addListener(new RequestCancelingListener(this));
        }
    }

    /**
     * The cache directory comes from the context of whichever client calls this first.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            cacheDir = new File(this.context.getCacheDir(), "volley");
            
            HurlStack stack = new HurlStack();
            BasicNetwork network = new BasicNetwork(stack);
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, 10 * 1024 * 1024), network, 4);
            requestQueue.start();
            
        } else if (queueStopped) {
        	queueStopped = false;
        	requestQueue.start();
        }

        return requestQueue;
    }
    
    /**
     * Stops the shared queue for every client at once. The flag is set only if a queue exists, and
     * the next getRequestQueue call from any client restarts it.
     */
    public static void stopRequestQueue() {
    	if (requestQueue != null) {
    		queueStopped = true;
    		requestQueue.stop();
    	}
    }
    
    protected void setGlobalListener(RequestListener globalListener) {
    	this.globalListener = globalListener;
    }
    
    protected void setResponseHandler(ResponseHandler responseHandler) {
    	this.responseHandler = responseHandler;
    }
    
    public final Context getContext() {
    	return this.context;
    }
    
    protected <T> ApiRequest<T> newRequest(int method, String url, ResponseCallback<T> callback) {
        ApiRequest<T> req = new ApiRequest<T>(method, url, getRequestQueue(), callback, globalListener, this.context);
        req.setTag(this.requestTag);
        return req;
    }
    
    protected <T> RequestBuilder<T> newSimpleRequest(int method, String url, ResponseCallback<T> callback) {
    	RequestBuilder<T> req = new RequestBuilder<T>(method, url, getRequestQueue(), callback, responseHandler, this.context);
    	req.setTag(this.requestTag);
        return req;
    }
    
    protected <T> RequestBuilder<T> newDefaultRequest(ResponseCallback<T> callback) {
    	return newSimpleRequest(Method.POST, UrlBuilder.buildUrl(this.context), callback);
    }
    
    /**
     * Does nothing if no queue was ever created; otherwise it cancels queued requests with this
     * tag and also passes the tag to ApiRequest.cancelWaiting.
     */
    public final void cancelAll() {
    	if (requestQueue != null) {
    		requestQueue.cancelAll(this.requestTag);
    		ApiRequest.cancelWaiting(this.requestTag);
    	}
    }
    
}
