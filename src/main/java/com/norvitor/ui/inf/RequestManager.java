/*
 * Wraps one shared OkHttpClient to send asynchronous GET, form POST and multipart upload requests
 * to paths under a single base URL. Each result comes back through a two-method ResultCallback.
 * Callers get the object from getInstance, pass a parameter map and a path, and the call returns
 * at once. OkHttp later runs the anonymous Callback on its own worker thread, which turns the HTTP
 * outcome into either onResponse with code "200" and the body text, or onError with a message.
 * Every request shares the client, its timeouts and the base URL.
 */
package com.norvitor.ui.inf;

import android.util.Log;

import com.norvitor.common.db.Declare;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestManager {
    /**
     * Set by getInstance on first use and returned on every later call.
     */
    private static RequestManager instance;
    /**
     * The 1 second connect timeout and 10 second read timeout apply to every request; a connection
     * or read that takes longer ends in onFailure and so in onError.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(1000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .build();
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * Content type for every file part in UploadList and for the picture parts of UploadFiles.
     */
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");
    /**
     * Read once when the class is initialised, so a later reassignment of Declare.ServerletUrl
     * does not reach requests built here.
     */
    private static String BASE_URL = Declare.ServerletUrl;
    public static RequestManager getInstance() {
        // Reading the field into a local first lets calls after creation return without taking the
        // lock.
        RequestManager mInstance = instance;
        if (mInstance == null) {
            synchronized (RequestManager.class) {
                // Checked again under the class lock so two threads racing on the first call still
                // create only one instance.
                mInstance = instance;
                if (mInstance == null) {
                    mInstance = new RequestManager();
                    instance = mInstance;
                }
            }
        }
        return mInstance;
    }

    /**
     * Sends a GET to BASE_URL/path with paramsMap as the URL's query. The callback's onResponse
     * fires only for HTTP 200, and onError fires for everything else.
     */
    public void GetRequest(HashMap<String, String> paramsMap, String path, final ResultCallback callback)
            throws UnsupportedEncodingException {
        // Base and path are joined with one slash, so base "B" and path "p" give "B/p";
        // HttpUrl.get throws IllegalArgumentException if the result is not a valid http or https
        // URL.
        HttpUrl.Builder builder = HttpUrl.get(String.format("%s/%s", BASE_URL, path)).newBuilder();
        // paramsMap must be non-null here; each entry becomes one query pair, percent-encoded by
        // the builder, so {"id":"7"} appends "?id=7".
        for (String strKey : paramsMap.keySet()) {
            builder.addQueryParameter(strKey, paramsMap.get(strKey));
        }
        HttpUrl url = builder.build();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        final Call call = mOkHttpClient.newCall(request);
        // enqueue returns immediately; both methods below run later on an OkHttp worker thread, so
        // callers have to switch threads before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers codes 200 to 299, so a 201 or 204 reaches the inner else and
                // is reported with the HTTP reason phrase, while 4xx and 5xx get the fixed failure
                // text.
                if (response.isSuccessful()) {
                    int code = response.code();
                    if (code == 200) {
                        // string() reads the whole body into memory and can be called only once
                        // per response.
                        String responseStr = response.body().string();
                        callback.onResponse(String.valueOf(code), responseStr);
                    } else {
                        callback.onError(response.message());
                    }
                } else {
                    callback.onError("网络请求失败，请稍后重试");
                }
            }
        });

    }
    /**
     * Same contract as GetRequest, but the map is sent as an application/x-www-form-urlencoded
     * body instead of a query string; the map must be non-null.
     */
    public void PostRequest(HashMap<String, String> paramsMap, String path, final ResultCallback callback)
            throws UnsupportedEncodingException {
        FormBody.Builder builder = new FormBody.Builder();
        for (String strKey : paramsMap.keySet()) {
            builder.add(strKey, paramsMap.get(strKey));
        }
        RequestBody body = builder.build();
        String url = String.format("%s/%s", BASE_URL, path);
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    int code = response.code();
                    if (code == 200) {
                        String responseStr = response.body().string();
                        Log.i("", "出参:" + responseStr);
                        callback.onResponse(String.valueOf(code), responseStr);
                    } else {
                        callback.onError(response.message());
                    }
                } else {
                    callback.onError("网络请求失败，请稍后重试");
                }
            }
        });

    }

    /**
     * Builds one multipart/form-data POST holding an optional file plus text fields; unlike
     * GetRequest and PostRequest, it reports every failure, including 2xx codes other than 200,
     * with the same fixed upload-failed text.
     */
    public void Upload(HashMap<String, String> paramsMap,String path,final File file,final ResultCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null file sends only the text fields.
        if (file != null) {
            String fileName=file.getName();
            if(fileName.contains("mp4")){
                RequestBody fileBody = RequestBody.create(MediaType.parse("video/mp4"), file);
                builder.addFormDataPart("video", fileName, fileBody);
            }else{
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addFormDataPart("img", fileName, fileBody);
            }
        }
        // A null map is allowed here and simply adds no fields.
        if (paramsMap != null) {
            for (String strKey : paramsMap.keySet()) {
                    builder.addFormDataPart(strKey, paramsMap.get(strKey));
            }
        }
        String url = String.format("%s/%s", BASE_URL, path);
        final Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    int code = response.code();
                    if (code == 200) {
                        String responseStr = response.body().string();
                        callback.onResponse(String.valueOf(code), responseStr);
                    } else {
                        callback.onError("上传失败");
                    }
                } else {
                    callback.onError("上传失败");
                }
            }

        });
    }

    /**
     * Receives the outcome of a request; each request calls at most one of its two methods, on an
     * OkHttp worker thread.
     */
    public interface ResultCallback{
        /**
         * Gets a readable message: either a fixed failure text or the HTTP reason phrase.
         */
        void onError(String msg);
        /**
         * code is always "200" when this is called, and msg carries the raw response body rather
         * than a message.
         */
        void onResponse(String code, String msg);
    }

    public void UploadList(HashMap<String, String> paramsMap,String path, List<File> files, final ResultCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if(files!=null&& files.size()>0){
            for (int i=0;i<files.size();i++) {
                String fileName = files.get(i).getName();
                RequestBody fileBody = RequestBody.create(MEDIA_TYPE_IMAGE, files.get(i));
                builder.addFormDataPart("file", fileName, fileBody);
            }
        }
        if (paramsMap != null) {
            for (String strKey : paramsMap.keySet()) {
                builder.addFormDataPart(strKey, paramsMap.get(strKey));
            }
        }
        String url = String.format("%s/%s", BASE_URL, path);
        final Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    int code = response.code();
                    if (code == 200) {
                        String responseStr = response.body().string();
                        Log.i("", "出参:" + responseStr);
                        callback.onResponse(String.valueOf(code), responseStr);
                    } else {
                        callback.onError("网络请求失败，请稍后重试");
                    }
                } else {
                    callback.onError("网络请求失败，请稍后重试");
                }
            }

        });
    }
    /**
     * Sends two file lists in one multipart body, with pictures keyed by list position and media
     * files keyed by type.
     */
    public void UploadFiles(HashMap<String, String> paramsMap,String path, List<File> pictures,List<File> mediaFiles, final ResultCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if(pictures!=null&& pictures.size()>0){
            for (int i=0;i<pictures.size();i++) {
                String fileName = pictures.get(i).getName();
                RequestBody fileBody = RequestBody.create(MEDIA_TYPE_IMAGE, pictures.get(i));
                // Part names are the list positions, so three pictures arrive as parts "0", "1"
                // and "2".
                builder.addFormDataPart(""+i, fileName, fileBody);
            }
        }
        if(mediaFiles!=null&& mediaFiles.size()>0){
            for (int i=0;i<mediaFiles.size();i++) {
                String fileName = mediaFiles.get(i).getName();
                // Same name test as Upload, but non-mp4 media go under "pic" rather than "img";
                // several videos all share the part name "video".
                if(fileName.contains("mp4")){
                    RequestBody fileBody = RequestBody.create(MediaType.parse("video/mp4"), mediaFiles.get(i));
                    builder.addFormDataPart("video", fileName, fileBody);
                }else{
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), mediaFiles.get(i));
                    builder.addFormDataPart("pic", fileName, fileBody);
                }
            }
        }
        // Text fields are appended after all file parts, and the map may be null.
        if (paramsMap != null) {
            for (String strKey : paramsMap.keySet()) {
                builder.addFormDataPart(strKey, paramsMap.get(strKey));
            }
        }
        String url = String.format("%s/%s", BASE_URL, path);
        final Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    int code = response.code();
                    if (code == 200) {
                        String responseStr = response.body().string();
                        Log.i("", "出参:" + responseStr);
                        callback.onResponse(String.valueOf(code), responseStr);
                    } else {
                        callback.onError("网络请求失败，请稍后重试");
                    }
                } else {
                    callback.onError("网络请求失败，请稍后重试");
                }
            }

        });
    }
}
