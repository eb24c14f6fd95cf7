/*
 * Uploads queued analytics events from the shared list Constants.DCSBEANS. A broadcast starts a
 * repeating timer that posts a message to a Handler. The handler checks the queue size and hands a
 * snapshot to a background thread. That thread serializes the snapshot to JSON with Gson, gzips it
 * and POSTs it to dcsurl. On HTTP 200 it removes the sent events from the shared list and stamps
 * Constants.POINTTIME. The volatile sending flag stops the handler from starting a second upload
 * while one is running.
 */
package com.solbevio.msparis.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.google.gson.Gson;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.bean.DcsBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;

public class DCSBroadcastReceiver extends BroadcastReceiver {
        private Context context;
        public List<DcsBean> dcsBeans;
        public DcsBean dcsBean;
        /**
         * Minimum queue size before an upload starts.
         */
        public int pushThreshold=Constants.DCSSIZE;
        public String requestData;
        public String dcsurl=Constants.DCS_URL;
        /**
         * Queue size above which only a prefix of the queue is sent in one upload.
         */
        public float max=Constants.DCSMAX;
        public String time= DataStatisticsUtils.getSystemTime();
        /**
         * Constants.DCSSTIME is multiplied by 1000 for the timer period, so a value of 30 gives
         * 30000 ms.
         */
        private int intervalMs= (int) (1000L*Constants.DCSSTIME);

        private Timer timer = new Timer();
        /**
         * Volatile because the upload thread clears it while the handler's thread reads it.
         */
        private volatile boolean sending;
        @Override
        public void onReceive(Context contexts, Intent intent) {
            context=contexts;
            // The first check runs after one interval and then repeats at the same period.
            timer.schedule(task, intervalMs, intervalMs);
            Log.i("kevin","开启检测");



                          }
     /**
      * The no-argument Handler binds to the looper of the thread that constructs this receiver, so
      * every queue check runs on that thread.
      */
     Handler handler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
          if (msg.what==1 && !sending) {
              Log.i("kevin","检测数据");
          // Example with a threshold of 50 and a max of 500: 40 queued events wait, 120 are sent
          // whole, and 700 take the branch below.
          if (Constants.DCSBEANS.size()>=pushThreshold&&Constants.DCSBEANS.size()<=max){
              // A copy, so the upload works on a snapshot that later additions to the shared queue
              // don't change.
              dcsBeans=new ArrayList<DcsBean>(Constants.DCSBEANS);
              sendData();
          }
              else if (Constants.DCSBEANS.size()>max){
              dcsBeans=new ArrayList<DcsBean>(Constants.DCSBEANS);
               // Sends the first 501 events. After a successful upload only those are removed, so
               // the rest go out on later ticks.
               dcsBeans=dcsBeans.subList(0, 501);
              sendData();
          }
}


          super.handleMessage(msg);
      }
  };
   TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // 需要做的事:发送消息

                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
public void sendData() {
    // Set before the thread starts so the next tick already sees the upload as busy.
    sending = true;
    new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                getJson(dcsBeans);
                // Constants.ISDCS only gates the network call; the JSON is built either way.
                if (Constants.ISDCS)
                    sendHttp(dcsurl,requestData);
            } catch (HttpException e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally so a failed or throwing upload doesn't block every later
                // tick.
                sending = false;
            }
        }
    }).start();


}

    public void getJson(List<DcsBean> dcsBeans){
                Gson gson=new Gson();
                // The result goes into the requestData field, which sendData then passes to
                // sendHttp.
                requestData=gson.toJson(dcsBeans);


            }
    public void sendHttp(String url, String message) throws HttpException {
        // An empty message skips the request, so the events stay queued.
        if (message.isEmpty()) {
            Log.i("kevin", "a blank message isempty");
        } else {
            PostMethod postMethod = new PostMethod(url);

            postMethod.addRequestHeader("Accept", "text/plain");
            // Declares the body as gzip-compressed; the entity's content type describes the text
            // inside it.
            postMethod.setRequestHeader("Content-Encoding", "gzip");
            try {
                ByteArrayOutputStream originalContent = new ByteArrayOutputStream();
                originalContent.write(message.getBytes(Charset.forName("UTF-8")));

        /*-- Gzip it --*/
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                GZIPOutputStream gzipOut = new GZIPOutputStream(baos);
                originalContent.writeTo(gzipOut);
                // finish() writes the gzip trailer without closing baos, so toByteArray below
                // returns a complete stream.
                gzipOut.finish();

                RequestEntity entity = new ByteArrayRequestEntity(baos.toByteArray(), "text/plain; charset=utf-8");
                postMethod.setRequestEntity(entity);
            } catch (IOException e) {
                Log.i("kevin", "write message fail");
                return;
            }
            try {
                // Create the http client.
                HttpClient httpClient = new HttpClient();

                // Execute POST postMethod
                int status = httpClient.executeMethod(postMethod);

                if (HttpStatus.SC_OK == status) {

                    String rsp = postMethod.getResponseBodyAsString();
                    Log.i("kevin", "status=" + status + ", response is: " + rsp);
                    // Removes only the snapshot's events, so events added during the upload stay
                    // queued for the next tick.
                    Constants.DCSBEANS.removeAll(dcsBeans);
                    Constants.POINTTIME=new Date(System.currentTimeMillis());

                } else {

                    // On any status other than 200 the events stay in the queue and are retried on
                    // a later tick.
                    String rsp = postMethod.getResponseBodyAsString();
                    Log.i("kevin", "send http fail, status is: " + status
                            + ", response is: " + rsp);
                }
            } catch (IOException e) {
                Log.i("kevin", "io exception when send http.", e);
            } finally {
                // Frees the connection whether the request succeeded, failed or threw.
                postMethod.releaseConnection();
            }
        }

    }




}
