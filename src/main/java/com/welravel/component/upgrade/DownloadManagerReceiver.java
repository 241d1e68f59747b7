/*
 * Listens for download-complete broadcasts and acts only on the one download id given at
 * construction. For that id it queries DownloadManager for the row's local URI and status, and on
 * success shows a toast and passes the URI to ApkInstaller. The URI is kept in the instance, so a
 * package-added broadcast reaching this same receiver object repeats the install call with it.
 */
package com.welravel.component.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import unnamed.ApkInstaller;
import unnamed.ToastUtils;

/**
 * Handles the completion of one DownloadManager task: a successful download is handed to the
 * installer (again on a later package-added broadcast, when this receiver sees one).
 */
public class DownloadManagerReceiver extends BroadcastReceiver {

    /**
     * Fixed at construction; completion broadcasts carrying any other id are ignored.
     */
    private long downloadId;
    /**
     * Null until a matching row is read; it is stored even when that row's status is not
     * successful.
     */
    private String localUri;

    public DownloadManagerReceiver(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            //这里判断是否为当前下载任务，如果是设置下载相关信息
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // A broadcast without the id extra yields -1 here.
            if(id==downloadId){
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                // An empty cursor leaves localUri unchanged; the cursor is closed in either case.
                if(cursor.moveToFirst()) {
                    localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    int  status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Only STATUS_SUCCESSFUL acts; failed, paused or pending rows do nothing here.
                    switch (status){
                        case DownloadManager.STATUS_SUCCESSFUL:
                            ToastUtils.show("升级包下载完成，请点击通知栏安装！");
                            ApkInstaller.getInstance().install(localUri);
                            break;
                    }
                }
                cursor.close();
            }
        }else if(Intent.ACTION_PACKAGE_ADDED.equals(action)){
            // Covers a package-added broadcast that arrives before any matching completion was
            // read.
            if(!TextUtils.isEmpty(localUri)){
                ApkInstaller.getInstance().install(localUri);
            }
        }
    }
}
