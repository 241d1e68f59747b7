/*
 * Uploads local files to an OSS bucket and downloads objects from it, and returns URLs formed as
 * baseUrl plus an object key. The constructor builds the client and bucket settings that every
 * call shares. Each upload names its object with buildObjectKey. It then either blocks
 * (uploadSimpleTo), runs through RxJava (uploadAsyncTo), or goes through the SDK's async put
 * (uploadFile, which uploadList uses after optional JPEG rotation). Progress and results reach an
 * OssCallback as a whole percent, a URL, or a failure code that is an HTTP status or 999.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvirio.oss.OssKeys;
import com.talvirio.oss.SDKProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OssUploader {

    private OSS client;

    /**
     * Prefix of every returned URL, built from the scheme, the realm name and a trailing slash, so
     * baseUrl + key is the object's address.
     */
    private String baseUrl;
    private String bucketName;
    // 图片上传目录
    private final String imageFolder = "android-images/";
    // 录音上传目录
    private final String aacFolder = "android-aac/";

    public OssUploader(OssKeys ossKeys) {

        try {
            bucketName = ossKeys.getBucketName();
            baseUrl = "http://" + ossKeys.getRealmName() + "/";
            OSSCredentialProvider credentialProvider = new
                    OSSStsTokenCredentialProvider(ossKeys.getAccessKeyId(), ossKeys.getAccessKeySecret(), ossKeys
                    .getSecurityToken());

            ClientConfiguration conf = new ClientConfiguration();
            // Connection and socket timeouts of 15 seconds, at most 5 requests in flight and up to
            // 2 retries apply to every call made through this client.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);

            client = new OSSClient(SDKProvider.getContext(), ossKeys.getEndpoint(), credentialProvider, conf);
            OSSLog.enableLog();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    private String buildKey(String filename) {

        return buildObjectKey(null, filename);
    }

    /**
     * 对oss上传路径进行拼装
     * @param ext 用来区分图片和音频，系统默认按图片存储
     */
    private String buildObjectKey(String ext, String filepath) {

        // With no ext given, the extension comes from the path, and the last dot must come after
        // the first character of the file name. Example: /sdcard/a/photo.png gives .png, while
        // /sdcard/a/.nomedia and /dir.v2/file both fall back to .jpg.
        if (TextUtils.isEmpty(ext)) {
            int i = filepath.lastIndexOf(".");
            ext = i > 0 && i > filepath.lastIndexOf('/') + 1 ? filepath.substring(i) : ".jpg";
        }
        // A random UUID reduced to 32 lowercase hex characters names the object, so the key does
        // not depend on the local file name.
        String uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();

        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        // Only an extension equal to .aac, ignoring case and including the dot, selects the audio
        // folder; an explicit ext of aac without the dot lands in the image folder. Keys read
        // folder/yyyy-MM-dd/uuid+ext, with the day taken in the device's default time zone.
        if (ext.equalsIgnoreCase(".AAC")) {
            return FormatUtils.builder(aacFolder).append(formater.format(new Date())).append("/").append(uuid).append
                    (ext).toString();
        } else {
            return FormatUtils.builder(imageFolder).append(formater.format(new Date())).append("/").append(uuid)
                    .append(ext).toString();
        }
    }

    public String uploadSimple(String filePath) {

        return uploadSimpleTo(null, filePath);
    }

    /**
     * 同步上传
     *
     * @return the url address
     */
    public String uploadSimpleTo(String ext, String filePath) {

        // Both failure paths return an empty string, so callers detect failure by an empty result
        // rather than an exception.
        String key = "";
        if (TextUtils.isEmpty(filePath)) {
            Log.e("oss", "upload filePath is Null !");
            return key;
        }

        key = buildObjectKey(ext, filePath);
        PutObjectRequest put = new PutObjectRequest(bucketName, key, filePath);
        try {
            client.putObject(put);
            return baseUrl + key;

        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
        }

        return "";
    }

    public void uploadAsync(String filePath, OssCallback listner) {

        uploadAsyncTo(null, filePath, listner);
    }

    /**
     * 上传文件，并通过回调通知进度和结果: the upload runs on an io thread, the result comes back on
     * the main thread.
     */
    public void uploadAsyncTo(String ext, String filePath, OssCallback listner) {

        // An empty path returns without calling the listener at all.
        if (TextUtils.isEmpty(filePath)) {
            Log.e("oss", "upload filePath is Null !");
            return;
        }

        String key = buildObjectKey(ext, filePath);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, key, filePath);
        // The percent is computed in long arithmetic before the cast: 512 of 2048 bytes gives
        // 51200 / 2048 = 25.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (null != listner) {
                listner.onProgress((int) (currentSize * 100 / totalSize));
            }
        });
        // The Disposable returned by subscribe is dropped, so nothing here can cancel the upload
        // once it starts.
        Observable.fromCallable(() -> client.putObject(put))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only status 200 counts as success; any other status is passed through as the
                    // failure code.
                    if (result.getStatusCode() == 200) {
                        if (null != listner) {
                            listner.onSuccess(baseUrl + key);
                        }
                    } else {
                        if (null != listner) {
                            listner.onFailure(result.getStatusCode(), "upload file error");
                        }
                    }
                }, ex -> {
                    if (null != listner) {
                        // Any exception, including a service error that carries its own status, is
                        // reported with code 999.
                        listner.onFailure(999, ex.getMessage());
                    }

                    ex.printStackTrace();
                });
    }

    /**
     * 异步上传
     */
    private void uploadFile(UploadEntity mFileEntity, OssCallback listener) {

        // A null entity is only logged; the listener receives no callback.
        if (null == mFileEntity) {
            Log.e("oss", "upload filePath is Null !");
            return;
        }

        final String key = buildObjectKey(mFileEntity.getSuffix(), mFileEntity.getPath());
        // 构造上传请求
        final PutObjectRequest put = new PutObjectRequest(bucketName, key, mFileEntity.getPath());
        // CRC64 checking is turned on for this path only, unlike uploadSimpleTo and uploadAsyncTo.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (null != listener) {
                listener.onProgress((int) (currentSize * 100 / totalSize));
            }
        });

        // asyncPutObject returns without waiting, so uploadFile finishes before the upload does
        // and the outcome arrives only through these callbacks.
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest rq, PutObjectResult res) {
                if (null != listener) {
                    listener.onSuccess(baseUrl + key);
                }
            }

            @Override
            public void onFailure(PutObjectRequest rq, ClientException clientEx, ServiceException serviceEx) {
                // 请求异常。
                if (null != listener) {
                    // A service error supplies its HTTP status, and a client-side failure alone
                    // maps to 999. The message joins whichever of the two exceptions is present.
                    int code = serviceEx != null ? serviceEx.getStatusCode() : 999;
                    String message = (clientEx != null ? clientEx.getMessage() : "")
                            + (serviceEx != null ? serviceEx.toString() : "");
                    listener.onFailure(code, message);
                }
            }
        });
    }

    private void uploadItem(OssCallback callback, UploadEntity item) throws Exception {

        uploadFile(item, callback);
    }

    @SuppressLint("CheckResult")
    public void uploadList(List<UploadEntity> items, OssCallback callback) {

        // An empty list is only logged, and no callback is made.
        if (items.isEmpty()) {
            Log.e("oss", "upload fileList is Null !");
            return;
        }

        // concatMap takes items one at a time in list order on the io thread, so one file's
        // rotation finishes before the next begins. Each entity then goes to uploadFile on the
        // main thread, which starts its upload without waiting for earlier ones, so the one
        // callback receives every item's progress and result.
        Observable.fromIterable(items).concatMap(pathEntity -> {
            // Rotation is considered only for entities whose suffix is exactly .jpg,
            // case-sensitive; other items go straight to upload.
            if (!TextUtils.isEmpty(pathEntity.getPath()) && ".jpg".equals(pathEntity.getSuffix())) {
                if (!ImageUtils.shouldSkipRotation(pathEntity.getPath())) {
                    //判断图片是否需要旋转
                    int orientation = ImageUtils.getOrientation(pathEntity.getPath());

                    if (0 != orientation) { //判断是否需要旋转,不需要旋转的，不需要转码
                        Bitmap bit = null;
                        Bitmap sourceBMP = null;
                        try {
                            File file = new File(pathEntity.getPath());
                            if (file.exists() && file.length() > 0) {
                                //通过BitmapFactory创建Bitmap对象
                                sourceBMP = BitmapFactory.decodeFile(pathEntity.getPath());
                                bit = ImageUtils.rotate(orientation, sourceBMP);

                                if (null != bit && !bit.isRecycled()) {
                                    // The rotated image is written to a sibling file and then moved
                                    // to the same path, so the later upload reads the rotated file.
                                    File tmp = new File(file.getParent(), "rot_" + file.getName());
                                    ImageUtils.saveBitmap(tmp.getPath(), bit);
                                    if (tmp.exists() && tmp.length() > 0 && file.delete()) {
                                        tmp.renameTo(file);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            if (null != bit) {
                                bit.recycle();
                            }
                            // If rotate returns its own input, sourceBMP and bit are the same
                            // object and it is recycled once.
                            if (null != sourceBMP && sourceBMP != bit) {
                                sourceBMP.recycle();
                            }
                        }
                    }
                }
            }

            return Observable.just(pathEntity);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> uploadFile(
                entity, callback), error -> {
            // Only errors escaping the chain reach here, since rotation failures are caught inside
            // it; the callback is not told.
            Log.e("oss", FormatUtils.builder("asyncUpload file error: ").append(error.getMessage()).toString());
            error.printStackTrace();
        });
    }

    public void downloadObject(String objectName, File file, final OssCallback listener) {

        // The listener hears about progress and failure only; a completed download makes no
        // onSuccess call.
        GetObjectRequest get = new GetObjectRequest(bucketName, objectName);
        get.setProgressListener((request, currentSize, totalSize) -> {
            if (null != listener) {
                listener.onProgress((int) (currentSize * 100 / totalSize));
            }
        });

        InputStream objectContent = null;
        FileOutputStream fos = null;
        try {
            GetObjectResult obj = client.getObject(get);
            // 文件大小是否小于配置的下载上限
            if (obj.getContentLength() < OssConfig.getInstance().getMaxDownloadSize()) {
                // 获取Object的输入流
                objectContent = obj.getObjectContent();

                // 将输入流写入到指定文件中
                // 使用文件流
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = objectContent.read(buffer, 0, buffer.length)) != -1) {
                    fos.write(buffer, 0, len);
                }
                // 读取完毕后关闭流。
                objectContent.close();
                fos.flush();
                fos.close();
            }
        } catch (ClientException | IOException | ServiceException e) {
            e.printStackTrace();
            // Reported as uploads report theirs: the HTTP status of a service error, else 999.
            if (null != listener) {
                listener.onFailure(e instanceof ServiceException ? ((ServiceException) e).getStatusCode() : 999, e.getMessage());
            }
        } finally {
            // finally closes whichever streams were opened, which matters when a read or write
            // throws part way through the copy.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException exc) {
                    exc.printStackTrace();
                }
            }
            if (objectContent != null) {
                try {
                    objectContent.close();
                } catch (IOException exc) {
                    exc.printStackTrace();
                }
            }
        }
    }

    public static String getBaseUrl(OssUploader o) {

        return o.baseUrl;
    }
}
